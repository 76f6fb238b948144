package unnamed;

import com.iflytek.offlinektv.gift.BarrageActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * The barrage screen's side of the barrage list: ends the pull-to-refresh and shows the hint.
 */
public final class BarrageListRequest implements RequestView
{
	private BarrageActivity activity;

	public BarrageListRequest(BarrageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void showResult(BaseResultJson json)
	{
		BarrageActivity.getRefreshList(this.activity).onRefreshComplete();
		BarrageActivity.showLoadHint(this.activity, json);
	}

	@Override
	public boolean isViewReady()
	{
		return true;
	}
}
