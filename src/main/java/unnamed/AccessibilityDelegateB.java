/*
 * A View.AccessibilityDelegate whose only addition is a final reference to the callback given at
 * construction.
 */
package unnamed;

import android.view.View;

/**
 * 无障碍代理，带着要转交的 AccessibilityCallbackB
 */
public class AccessibilityDelegateB extends View.AccessibilityDelegate {

	public final AccessibilityCallbackB callback;

	public AccessibilityDelegateB(AccessibilityCallbackB callback) {
		this.callback = callback;
	}
}
