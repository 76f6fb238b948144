/*
 * Holds the views of a paged dialog, which are set from outside through public fields, and acts as
 * its click listener. Any clicked view except actionView dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import java.util.List;

/**
 * 包厢页的礼物框：免费和收费两页礼物。CompChatFragment 第一次打开时把框建好；关闭键和框外关掉它
 */
public final class PhotoPickerHelper implements View.OnClickListener {
	public Activity activity;
	public Dialog dialog;
	public ImageView iconView;
	public View actionView;
	public ViewPager viewPager;
	public LocalPhotoPage localPage;
	public OnlinePhotoPage onlinePage;
	public List<GiftPanel> pages;
	public PhotoPageAdapter pagerAdapter;
	public TabPageIndicator tabIndicator;

	public PhotoPickerHelper(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 框本身（actionView）的点击不关
		if (v != actionView && dialog != null) {
			dialog.dismiss();
		}
	}
}
