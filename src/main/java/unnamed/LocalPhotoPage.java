/*
 * A GiftPanel page for free gifts: its list comes from GiftListRequestFactory with argument 1, and
 * a chosen gift goes to RoomGiftSender together with the page's activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.iflytek.offlinektv.gift.EPropType;
import com.torbevo.kalaok.entitys.GiftInfo;

import java.util.List;

/**
 * 包厢礼物框的一页：免费的礼物，点一个送给正在唱的人
 */
public final class LocalPhotoPage extends GiftPanel {

	public LocalPhotoPage(Activity activity, Dialog dialog) {
		super(activity, dialog);
	}

	/**
	 * 每次打开礼物框重新取一次
	 */
	public void refresh() {
		requested = false;
		loadGifts();
	}

	@Override
	protected EPropType getPropType() {
		return EPropType.FREE;
	}

	@Override
	protected BaseRequestTask<List<GiftInfo>> createLoadTask() {
		return new GiftListRequestFactory(1).create();
	}

	@Override
	protected void onGiftSelected(GiftInfo info) {
		RoomGiftSender.send(activity, info);
	}
}
