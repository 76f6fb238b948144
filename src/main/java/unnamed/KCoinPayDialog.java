/*
 * Confirm dialog for paying K coins for an original-size upload. The message is formatted with
 * coinCount, the confirm callback calls onBigPicEnabled, and the last listener argument is null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.torbevo.kalaok.R;

/**
 * 原图上传要花的K币：确认后打开原图模式，K币在上传原图时扣
 */
public final class KCoinPayDialog {
	private int coinCount;
	private BigPicModeListener listener;
	private Activity activity;

	public KCoinPayDialog(int coinCount, BigPicModeListener listener, Activity activity) {
		this.coinCount = coinCount;
		this.listener = listener;
		this.activity = activity;
	}

	public void show() {
		DialogUtil.showConfirm(activity, activity.getString(R.string.kcoin_pay_bigpic, coinCount), "",
				activity.getString(R.string.strOK), activity.getString(R.string.str_cancel), new ItemClickListener() {
					@Override
					public void onClick(View view, int position) {
						listener.onBigPicEnabled();
					}
				}, null);
	}
}
