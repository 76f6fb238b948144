/*
 * Adapts ResultListener to two callbacks: the answered flag picks onSuccess with the whole
 * response serialized back to JSON, or onFailed with a new NoNetException.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.iflytek.onlinektv.song.NoNetException;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 线上点歌页的请求回调：有回答时把返回包的文字交给 onSuccess，没有回答（没有网络）时 onFailed
 */
public abstract class TextResultListener implements ResultListener {

	@Override
	public boolean isPageGone() {
		return false;
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code != 0;
	}

	@Override
	public void onResult(BaseResultJson response, boolean answered, Object tag) {
		if (answered) {
			// The whole response is re-serialized, code included, not only its body.
			onSuccess(JSON.toJSONString(response));
		} else {
			onFailed(new NoNetException());
		}
	}

	public abstract void onSuccess(String result);

	public abstract void onFailed(Throwable err);
}
