/*
 * Request callback for the PK result screen: both outcomes end the loading state, and on success
 * the returned PKBean is filled into the activity. isActivityGone reports whether that activity is
 * finishing.
 */
package unnamed;

import com.iflytek.fightsong.pk.PKBean;
import com.iflytek.fightsong.pk.result.PKResultActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class PkResultCallback2 implements RequestCallback2 {

	public PkResultCallback2(PKResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isActivityGone() {
		return activity.isFinishing();
	}

	@Override
	public final void onFailure(BaseResultJson resultJson) {
		activity.onLoadFinished();
	}

	@Override
	public final void onSuccess(Object bean, BaseResultJson resultJson) {
		PKBean pkBean = (PKBean) bean;
		activity.onLoadFinished();
		PKResultActivity.fillResult(activity, pkBean);
	}

	private PKResultActivity activity;
}
