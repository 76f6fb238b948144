/*
 * Handles the nowSong response. The loading dialog, shown from the constructor when requested, is
 * dismissed first. Then UserSession.singer is replaced on every result: with the parsed body for
 * code 100, or with an empty NowSingerInfo for any other code. The caller's callback gets the
 * server message and whether the code was 100.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.items.NowSingerInfo;

/**
 * 当前在唱的歌（nowSong）：100 时存进 UserSession.singer，106 没人在唱，其他失败；showLoading 时
 * 请求期间显示加载框。结果交给调用方 (提示文字, 是否成功)
 */
public final class NowSongCallback implements ResultListener {

	private ResultCallback callback;
	private Activity activity;
	private LoadingDialog2 loading;

	public NowSongCallback(ResultCallback callback, Activity activity, boolean showLoading) {
		this.callback = callback;
		this.activity = activity;
		if (showLoading) {
			loading = new LoadingDialog2(activity);
			loading.show();
		}
	}

	@Override
	public boolean isPageGone() {
		return activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson resultJson, boolean success, Object tag) {
		if (loading != null) {
			loading.dismiss();
		}
		if (resultJson.code == 100) {
			UserSession.singer = JSON.parseObject(resultJson.body, NowSingerInfo.class);
		} else {
			UserSession.singer = new NowSingerInfo();
		}
		if (callback != null) {
			callback.onResult(resultJson.message, resultJson.code == 100);
		}
	}
}
