/*
 * Handles the first step of a PK challenge: success is ignored, a failure shows the server's tip
 * as a toast, and the activity is never reported gone.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class PkRequestCallback implements RequestCallback2 {

	PkRequestCallback(PkChallengeRequest owner) {
	}

	@Override
	public void onSuccess(Object extra, BaseResultJson rawResult) {

	}

	@Override
	public void onFailure( BaseResultJson rawResult) {
		
		ToastUtil.show(rawResult.clientForTip);
	}

	@Override
	public boolean isActivityGone() {
		
		return false;
	}
	
}
