/*
 * Lazily created singleton that, for each PkStatusBean event delivered on the main thread,
 * requests that PK's details and routes the reply to PkStatusCallback2. release unregisters it
 * from both buses, stops its poll state (interval 15 s) and clears the instance, so the next
 * getInstance builds a new one.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;

import com.iflytek.fightsong.pk.main.PkStatusBean;

public class PkStatusManager {

	private PkStatusManager()
	{
		pollState = new PollState();
		pollState.intervalMs = 15000;
	}
	
	public static PkStatusManager getInstance() {
		synchronized (PkStatusManager.class) {
			if (instance == null) {
				instance = new PkStatusManager();
			}
		}
		return instance;
	}

	public final void release() {
		KtvApplication.getInstance().eventBus.unregister(this);
		EventBusHolder.getInstance().bus.unregister(this);
		if (pollState != null) {
			pollState.stop();
		}
		instance = null;
	}

	public void onEventMainThread(final PkStatusBean statusBean) {
		new PkInfoLoader().requestPkInfo(new PkStatusCallback2(this, statusBean), statusBean.getPkNo());
	}
	
	private static PkStatusManager instance;

	private PollState pollState;

}
