/*
 * A View.AccessibilityDelegate that adds nothing but a final reference to the callback given at
 * construction.
 */
package unnamed;

import android.view.View;

/**
 * 无障碍代理，带着要转交的 AccessibilityCallbackA
 */
public class AccessibilityDelegateA extends View.AccessibilityDelegate {

	public final AccessibilityCallbackA callback;

	public AccessibilityDelegateA(AccessibilityCallbackA callback) {
		this.callback = callback;
	}
}
