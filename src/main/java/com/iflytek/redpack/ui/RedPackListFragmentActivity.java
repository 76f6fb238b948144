/*
 * Shows the user's red packets in three swipeable tabs, each a RedPackListFragment created with a
 * "redpackType" argument of 0, 1 or 2. The base class builds the screen from the hooks here: the
 * fragments, the title ids, the indicator, the layout and the view setup. When a page is selected,
 * the activity records it and shows the right header button only on tabs 1 and 2. It also loads
 * that tab's list if the list is empty. The right button asks for confirmation in a dialog whose
 * answer goes to a ConfirmClickListener.
 */
package com.iflytek.redpack.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.iflytek.ui.base.BaseTabFragmentActivity;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import unnamed.DialogUtil;
import unnamed.LoadingDialog;
import unnamed.PageIndicator;
import unnamed.RedPackResultListener;
import unnamed.ResultListener;
import unnamed.TabTextStyle;

/***
 * 我的红包
 */
public class RedPackListFragmentActivity extends BaseTabFragmentActivity
		implements View.OnClickListener {

	private Button rightButton;
	private Button backButton;
	private RedPackListFragment typeOneFragment;
	private RedPackListFragment typeTwoFragment;
	private RedPackListFragment typeZeroFragment;
	private RedPackListFragment[] fragments2;
	private int currentTab;
	private int lastTab;
	private LoadingDialog adapter;

	/**
	 * Static accessors give code outside the class read access to this activity's private tab
	 * state, fragments and loading dialog.
	 */
	public static LoadingDialog getAdapter(RedPackListFragmentActivity activity) {
		return activity.adapter;
	}

	public static int getLastTab(RedPackListFragmentActivity activity) {
		return activity.lastTab;
	}

	/**
	 * Each call builds a new RedPackResultListener tied to the given activity.
	 */
	public static ResultListener createResultListener(
			RedPackListFragmentActivity activity) {
		return new RedPackResultListener(activity);
	}

	public static RedPackListFragment[] getFragments(
			RedPackListFragmentActivity activity) {
		return activity.fragments2;
	}

	public static int getCurrentTab(RedPackListFragmentActivity activity) {
		return activity.currentTab;
	}

	@Override
	protected final BaseFragment[] createFragments() {
		typeZeroFragment = new RedPackListFragment();
		Bundle b0 = new Bundle();
		b0.putInt("redpackType", 0);
		typeZeroFragment.setArguments(b0);

		typeOneFragment = new RedPackListFragment();
		Bundle b1 = new Bundle();
		b1.putInt("redpackType", 1);
		typeOneFragment.setArguments(b1);

		typeTwoFragment = new RedPackListFragment();
		Bundle b2 = new Bundle();
		b2.putInt("redpackType", 2);
		typeTwoFragment.setArguments(b2);

		// Array position equals page index, because onPageSelected reads fragments2[index]; the
		// type 0 fragment is therefore page 0.
		fragments2 = new RedPackListFragment[] { typeZeroFragment,
				typeOneFragment, typeTwoFragment };
		return fragments2;
	}

	// tab title string resources
	@Override
	protected final int[] createItemIds() {
		return new int[] { R.string.not_used, R.string.used, R.string.expired };
	}

	@Override
	protected final PageIndicator createIndicator() {
		// The cast requires the layout's indicator view to be a TabPageIndicator.
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setTextType(new TabTextStyle(17, R.drawable.res_7f02028e,
				15, R.drawable.res_7f020148, 1));
		return indicator;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.my_redpack_fragmentactivity;
	}

	/***
	 * 页面选中
	 */
	@Override
	public final void onPageSelected(int index) {
		currentTab = index;
		// lastTab changes only on tabs 1 and 2, so after moving from tab 2 to tab 0 it still holds
		// 2.
		if (index == 1 || index == 2) {
			rightButton.setVisibility(View.VISIBLE);
			lastTab = index;
		} else {
			rightButton.setVisibility(View.GONE);
		}
		// Loads lazily: a tab whose adapter already has items keeps them when revisited and is not
		// reloaded.
		if (((RedPackListFragment) fragments2[currentTab]).getAdapter().getCount() == 0) {
			((RedPackListFragment) fragments2[currentTab]).loadData();
		}
	}

	@Override
	protected final void initViews() {
		backButton = (Button) findViewById(R.id.ulb_left_button);
		rightButton = (Button) findViewById(R.id.ulb_right_button);
		// Starts hidden; only selecting tab 1 or 2 shows it.
		rightButton.setVisibility(View.GONE);

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
        this.adapter=new LoadingDialog(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == rightButton) {
			DialogUtil.showConfirmDialog(
					RedPackListFragmentActivity.this,
					getString(R.string.sure_to_clear_all),
					"",
					getString(R.string.sure),
					getString(R.string.cancel),
					new ConfirmClickListener(this),
					null);
		}
	}

	@Override
	protected final String getTitleText() {
		return "我的红包";
	}
}
