package unnamed;

import android.os.Message;

import com.iflytek.offlinektv.gift.BarrageActivity;
import com.torbevo.kalaok.views.CheckSoftInputLayout;

/**
 * The barrage screen's layout changed height: the keyboard came up (smaller) or went (taller).
 * The barrage view is hidden while the keyboard is up and shown again after.
 */
public final class SoftInputResizeListener implements CheckSoftInputLayout.OnResizeListener
{
	private BarrageActivity activity;

	public SoftInputResizeListener(BarrageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResize(int w, int h, int oldw, int oldh)
	{
		if (oldh == 0 || h == oldh)
		{
			return;
		}
		BarrageMessageHandler helper = BarrageActivity.getHelper(this.activity);
		Message msg = helper.obtainMessage(1, h > oldh ? 1 : 0, 0);
		helper.sendMessage(msg);
	}
}
