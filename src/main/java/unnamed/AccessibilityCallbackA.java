package unnamed;

/**
 * 无障碍代理 AccessibilityDelegateA 转交的对象
 */
public interface AccessibilityCallbackA {
}
