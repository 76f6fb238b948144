/*
 * Callbacks a page gives a request handler: whether to cancel sending, whether to report, and the
 * result.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public abstract interface ResultListener {
	public abstract boolean isPageGone();

	public abstract boolean shouldNotify(BaseResultJson response,
			Object tag);

	public abstract void onResult(BaseResultJson response, boolean networkAvailable,
			Object tag);
}
