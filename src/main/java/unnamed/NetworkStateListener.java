package unnamed;

/**
 * Told when the device's network connection changes.
 */
public interface NetworkStateListener {
	void onNetworkChanged();
}
