/*
 * Runs on the main looper to hand the newly applied URL bean to the controller's listener;
 * playStream posts it before the play or error task.
 */
package unnamed;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;

final class DataReadyNotifier implements Runnable {
	private LiveVideoUrlBean bean;
	private LiveStreamPlayer controller;

	DataReadyNotifier(LiveStreamPlayer controller, LiveVideoUrlBean bean) {
		this.controller = controller;
		this.bean = bean;
	}

	@Override
	public void run() {
		if (controller.listener != null) {
			controller.listener.onUrlReady(bean);
		}
	}
}
