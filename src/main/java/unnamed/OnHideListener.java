package unnamed;

/**
 * Told when a pulled panel has closed.
 */
public interface OnHideListener {
	void onHide();
}
