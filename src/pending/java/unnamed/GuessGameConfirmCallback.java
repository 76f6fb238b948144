/*
 * Handles the confirm request for a guess game: the loading dialog is always dismissed first.
 * Success either opens the splash activity and finishes this one or shows a reminder dialog, and
 * failure shows a toast.
 */
package unnamed;

import android.content.Intent;

import com.iflytek.data.guessgame.NowSongData;
import com.iflytek.ui.guessgame.GuessGameConfirmActivity;
import com.iflytek.ui.guessgame.GuessGameSplashActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 请求成功或失败回调
 */
public final class GuessGameConfirmCallback implements RequestCallback2 {
	private GuessGameConfirmActivity activity;
	private LoadingDialog loader;
	private NowSongData songData;

	public GuessGameConfirmCallback(GuessGameConfirmActivity activity, LoadingDialog loader, NowSongData songData) {
		this.activity = activity;
		this.loader = loader;
		this.songData = songData;
	}

	@Override
	public boolean isActivityGone() {
		return GuessGameConfirmActivity.isActivityGone(activity);
	}

	@Override
	public void onSuccess(Object data, BaseResultJson result2) {
		// The decision reads the songData given at construction, not the data argument.
		loader.dismiss();
		// 不满足开始条件时弹窗提示
		if (songData.song == null || songData.song.canEvaluating != 1
				|| !(songData.song.leftSecond > songData.song.referSecond) || songData.song.isValid != 1) {
			// Any failed condition blocks the start: song missing, canEvaluating or isValid not 1,
			// or leftSecond not above referSecond; e.g. 30 left with 30 referred shows the dialog.
			ItemClickListener confirmListener = GuessGameConfirmActivity.getConfirmListener(activity);
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitle(R.string.reminder);
			dialog.setMessage(R.string.already_has_game_running2);
			dialog.setPositiveButton(R.string.got_it, confirmListener);
			dialog.setNegativeButton("", null);
			dialog.show();
			return;
		}
		Intent intent = new Intent(activity, GuessGameSplashActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onFailure(BaseResultJson result) {
		loader.dismiss();
		// A blank server message falls back to the generic request-failure text.
		if (CommonUtils.isEmpty(result.message)) {
			ToastUtil.show(R.string.network_request_fail);
		} else {
			ToastUtil.show(result.message);
		}
	}
}
