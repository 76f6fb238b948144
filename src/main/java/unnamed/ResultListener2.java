/*
 * Callbacks for a RetryWaiter: request start, failure, response, and the awaited event, which
 * isExpected filters.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

public interface ResultListener2<T, V> {

	void onStart();

	void onFailure(BaseResultJson resultJson);

	void onEventReceived(V event);

	void onResponse(T data, BaseResultJson resultJson);

	boolean isExpected(V event);
}
