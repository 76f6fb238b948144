/*
 * Stores the current-singer info fetched by GiftPanel.loadGifts in UserSession.nowSinger when the
 * result code is 100. Other codes and failures leave the stored value unchanged.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.items.NowSingerInfo;

// 当前歌手信息的请求回调
final class NowSingerCallback implements RequestCallback2
{
	// ==============================================================================
	// 状态
	// ==============================================================================
	private GiftPanel panel;

	// ==============================================================================
	// 方法
	// ==============================================================================
	@Override
	public boolean isActivityGone()
	{
		// The cast holds because GiftPanel sets context from the Activity passed to its
		// constructor.
		return ((Activity)this.panel.context).isFinishing();
	}

	@Override
	public void onSuccess(Object data, BaseResultJson resultJson)
	{
		// Any code other than 100 leaves the previous nowSinger in place.
		if (resultJson.code == 100)
		{
			// 请求成功，则更新保存当前歌手信息
			UserSession.nowSinger = JSON.parseObject(resultJson.body, NowSingerInfo.class);
		}
	}

    /**
     * Failures are ignored; nothing is shown and nothing is stored.
     */
    @Override
    public void onFailure(BaseResultJson resultJson) {
    }

    NowSingerCallback(GiftPanel giftPanel)
	{
		this.panel = giftPanel;
	}
}
