/*
 * Title-bar base class whose left side is a text exit button instead of an image, with the right
 * image hidden. Both the exit button's listener and the callback from createBackCallback hold this
 * fragment. showConfirmDialog shows a sure/cancel dialog that runs the given callback. The static
 * initContent lets those helpers invoke the subclass's protected initContent.
 */
package com.iflytek.ui.fragment;

import android.view.View;

import unnamed.BackTitleClickListener;
import unnamed.BackTitleItemClickListener;
import unnamed.DialogUtil;
import unnamed.DisplayUtils;
import unnamed.ItemClickListener;

public abstract class BaseBackTitleFragment extends BaseTitleFragment {

	@Override
	public void setupLeftButton() {
		leftImage.setVisibility(View.GONE);
		leftButton.setText(activity.getString(R.string.exit));
		leftButton.setBackgroundResource(R.color.transparent);
		leftButton.setTextColor(getResources().getColorStateList(
				R.color.title_btn_textview_bg));
		// Converts padding from dp to pixels: 10 on the left, 5 on top, 20 on the right and 5 on
		// the bottom.
		leftButton.setPadding(DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 5),
				DisplayUtils.dip2px(activity, 20), DisplayUtils.dip2px(activity, 5));
		leftButton.setOnClickListener(new BackTitleClickListener(this));
	}
	
	public static ItemClickListener createBackCallback(
			BaseBackTitleFragment fragment) {
		return new BackTitleItemClickListener(fragment);
	}

	public final void showConfirmDialog(String message, ItemClickListener callback){
		DialogUtil.showDialog(this.activity, message, "", this.activity
				.getString(R.string.sure), this.activity
				.getString(R.string.cancel), callback, null);
	}
	
	
	@Override
	public void setupRightButton() {
		rightImage.setVisibility(View.GONE);
	}

	protected abstract void initContent();

	/**
	 * Runs the subclass's back action once leaving is confirmed.
	 */
	public static void initContent(BaseBackTitleFragment fragment) {
		fragment.initContent();
	}

}
