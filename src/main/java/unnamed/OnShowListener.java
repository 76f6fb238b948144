package unnamed;

/**
 * Told when a pulled panel has opened.
 */
public interface OnShowListener {
	void onShow();
}
