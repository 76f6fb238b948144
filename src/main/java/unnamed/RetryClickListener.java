package unnamed;

import android.view.View;

/**
 * Retry button handler that reloads the panel.
 */
final class RetryClickListener implements View.OnClickListener
{
	// ==============================================================================
	// 状态
	// ==============================================================================
	private GiftPanel panel;

	// ==============================================================================
	// 方法
	// ==============================================================================
	@Override
	public void onClick(View v)
	{
		this.panel.loadGifts();
	}

	RetryClickListener(GiftPanel giftPanel)
	{
		this.panel = giftPanel;
	}
}
