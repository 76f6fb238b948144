/*
 * Toggles the barrage view of a BarrageActivity on message code 1, and other codes fall through to
 * the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.offlinektv.gift.BarrageActivity;

/**
 * {@link BarrageActivity}侧处理弹幕显示状态的消息
 */
public final class BarrageMessageHandler extends Handler {
	private BarrageActivity activity;
	public BarrageMessageHandler(BarrageActivity barrageActivity) {
		activity = barrageActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			// The view is shown only when arg1 is 1 and the container panel is not visible, and is
			// otherwise set to GONE.
			if(msg.arg1==1 && BarrageActivity.getBarrageContainer(activity).panelView.getVisibility()!=View.VISIBLE)
				BarrageActivity.getBarrageView(activity).setVisibility(View.VISIBLE);
			else {
				BarrageActivity.getBarrageView(activity).setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
		
		super.handleMessage(msg);
	}
}
