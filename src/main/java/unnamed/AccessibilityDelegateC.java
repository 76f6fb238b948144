/*
 * A View.AccessibilityDelegate that only carries the callback it was constructed with, held in a
 * final field.
 */
package unnamed;

import android.view.View;

/**
 * 无障碍代理，带着要转交的 AccessibilityCallbackC
 */
public class AccessibilityDelegateC extends View.AccessibilityDelegate {

	public final AccessibilityCallbackC callback;

	public AccessibilityDelegateC(AccessibilityCallbackC callback) {
		this.callback = callback;
	}
}
