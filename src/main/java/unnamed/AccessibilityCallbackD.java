package unnamed;

/**
 * 无障碍代理 AccessibilityDelegateD 转交的对象
 */
public interface AccessibilityCallbackD {
}
