/*
 * Passes the text of each received barrage entity to the stored BarrageActivity for display.
 */
package unnamed;

import com.iflytek.offlinektv.gift.BarrageActivity;
import com.iflytek.offlinektv.gift.BarrageEntity;

/**
 * 将收到的弹幕内容交给{@link BarrageActivity}显示
 */
public final class BarrageEntityListener implements BarrageListener {
	private BarrageActivity activity;
	public BarrageEntityListener(BarrageActivity barrageActivity) {
		activity = barrageActivity;
	}
	
	@Override
	public void onBarrageReceived(BarrageEntity target) {
		// Only the content string reaches the activity.
		BarrageActivity.showBarrage(activity, target.getContent());
	}
}
