/*
 * A View.AccessibilityDelegate adding only a final field holding the callback passed at
 * construction.
 */
package unnamed;

import android.view.View;

/**
 * 无障碍代理，带着要转交的 AccessibilityCallbackD
 */
public class AccessibilityDelegateD extends View.AccessibilityDelegate {

	public final AccessibilityCallbackD callback;

	public AccessibilityDelegateD(AccessibilityCallbackD callback) {
		this.callback = callback;
	}
}
