package unnamed;

/**
 * 无障碍代理 AccessibilityDelegateB 转交的对象
 */
public interface AccessibilityCallbackB {
}
