/*
 * Refresh-button handler for two screens. Each constructor sets exactly one target: a cover
 * playback activity or a gift panel. A click reloads the cover detail when the activity is set,
 * and otherwise reloads the panel's gifts.
 */
package unnamed;

import android.view.View;

import com.iflytek.mycover.playback.CoverPlaybackActivity;

public final class RetryClickListener implements View.OnClickListener
{
	// ==============================================================================
	// 状态
	// ==============================================================================
	private GiftPanel panel;
	private CoverPlaybackActivity coverActivity;

	// ==============================================================================
	// 方法
	// ==============================================================================
	@Override
	public void onClick(View v)
	{
		// 作品播放页的出错页：重新取作品详情
		if (this.coverActivity != null) {
			CoverPlaybackActivity.reloadDetail(this.coverActivity);
			return;
		}
		// Has no effect while panel.requested is still true, because loadGifts returns early.
		this.panel.loadGifts();
	}

	RetryClickListener(GiftPanel giftPanel)
	{
		this.panel = giftPanel;
	}

	public RetryClickListener(CoverPlaybackActivity activity)
	{
		this.coverActivity = activity;
	}
}
