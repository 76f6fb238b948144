package unnamed;

import com.iflytek.offlinektv.gift.BarrageEntity;

/**
 * Told of a barrage that was tapped on the wall.
 */
public interface BarrageListener
{
	void onBarrageReceived(BarrageEntity target);
}
