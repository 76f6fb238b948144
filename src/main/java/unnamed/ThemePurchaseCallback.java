package unnamed;

import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;

/**
 * The user agreed to the theme's K-coin cost: the theme becomes the picked one; saving pays for it.
 */
public final class ThemePurchaseCallback implements TaskTipHost {
	private KtvRoomSettingFragmentActivity.KtvRoomThemeFragment fragment;
	private RoomThemeItem item;
	private int position;
	private ItemAdapter adapter;

	public ThemePurchaseCallback(KtvRoomSettingFragmentActivity.KtvRoomThemeFragment fragment, RoomThemeItem item,
			int position, ItemAdapter adapter) {
		this.fragment = fragment;
		this.item = item;
		this.position = position;
		this.adapter = adapter;
	}

	@Override
	public void onTipConfirmed() {
		KtvRoomSettingFragmentActivity.KtvRoomThemeFragment.onThemeSelected(fragment, item, position, adapter);
	}
}
