/*
 * On a connectivity change it reports onStart, stops the current player and sets forceReload so
 * the next fetched list replays even when unchanged.
 */
package unnamed;

final class NetworkChangeHandler implements NetworkStateListener {
	private LiveStreamPlayer controller;

	NetworkChangeHandler(LiveStreamPlayer controller) {
		this.controller = controller;
	}

	@Override
	public void onNetworkChanged() {
		if (controller.listener != null)
			controller.listener.onStart();
		controller.forceReload = true;// 开始标记为需要加载
		if (controller.player != null) {
			controller.player.stop();
		}
	}
}
