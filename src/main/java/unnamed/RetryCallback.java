/*
 * Result callback for each retry request: success reports the response and ends waiting, while
 * failure ends waiting and reports the failure only once the retry count has reached the limit, so
 * earlier failures let the loop try again.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class RetryCallback implements RequestCallback2 {

	RetryCallback(RetryWaiter retryWaiter) {
		this.owner = retryWaiter;
	}

	@Override
	public final boolean isActivityGone() {
		return false;
	}

	@Override
	public final void onFailure(BaseResultJson resultJson) {
		if (owner.retryCount >= owner.maxRetries) {
			if (owner.listener != null) {
				owner.listener.onFailure(resultJson);
			}
			owner.waiting = false;
		}
	}

	@Override
	public final void onSuccess(Object data, BaseResultJson resultJson) {
		if (owner.listener != null) {
			owner.listener.onResponse(data, resultJson);
		}
		owner.waiting = false;
	}

	private RetryWaiter owner;
}
