package unnamed;

/**
 * 无障碍代理 AccessibilityDelegateC 转交的对象
 */
public interface AccessibilityCallbackC {
}
