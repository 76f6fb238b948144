/*
 * Provides action and toggle handlers whose bodies do nothing when invoked.
 */
package unnamed;

public class EmptyCallback {
	public void action() {
	}

	public void onToggle(boolean isShown) {
	}
}
