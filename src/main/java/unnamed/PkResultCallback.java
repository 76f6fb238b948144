/*
 * PK status listener: a reported PK loads its result by pkNo, and no PK closes the activity.
 */
package unnamed;

import com.iflytek.fightsong.pk.MainPkActivity;
import com.iflytek.fightsong.pk.PKBean;

/**
 * P.K 结果回调事件
 */
public final class PkResultCallback implements PkStatusListener {
	private MainPkActivity activity;

	public PkResultCallback(MainPkActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPkStatus(PKBean pkBean) {
		// Only the bean's pkNo is used.
		MainPkActivity.loadPkResult(activity, pkBean.getPkNo());
	}

	@Override
	public final void onNoPk() {
		activity.finish();
	}
}
