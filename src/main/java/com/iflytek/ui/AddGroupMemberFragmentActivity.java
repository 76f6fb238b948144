/*
 * Hosts a three-page pager of FriendsFragment pages for choosing group members, one page per entry
 * of types, each passed as that page's "type" argument. The pager adapter is given this activity,
 * and static accessors expose the fragment list, title ids, tab holder, current page and selection
 * to code outside the class. selectedMembers and selectedCount are public, so code elsewhere
 * changes them and then calls refreshSelectedCount to redraw the done button. Tapping done copies
 * the selection into UserSession.selectedMembers and returns it as the "members" extra with
 * RESULT_OK. Every touch also goes to a FinishActivityAction whose guard is an
 * AddGroupMemberToggle.
 */
package com.iflytek.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.FriendsFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddGroupMemberPagerAdapter;
import unnamed.AddGroupMemberToggle;
import unnamed.FinishActivityAction;
import unnamed.TabHolder;
import unnamed.TabTextStyle;
import unnamed.UserSession;

/**
 * 选群成员：从好友、关注、粉丝里选，最多100个，标题栏右键完成时交回选中的人
 */
public class AddGroupMemberFragmentActivity extends BaseFragmentActivity {

	/**
	 * Three titles, one per entry of types; getTitleIds hands them to code outside this class.
	 */
	private static final int[] titleIds = { R.string.k_friends_contact_friends, R.string.k_friends_contact_follow,
			R.string.k_friends_contact_fans };
	/**
	 * Each string becomes one FriendsFragment's "type" argument, in this order, so the pager has
	 * exactly three pages.
	 */
	private static final String[] types = { "BOTH", "FROM", "TO" };

	/**
	 * Kept apart from selectedMembers.size(). Whoever changes the selection must update both and
	 * then call refreshSelectedCount, because nothing in this class keeps them in step.
	 */
	public int selectedCount = 0;
	public List<KtvPersosnInfo> selectedMembers = new ArrayList<KtvPersosnInfo>();
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private TabHolder tabHolder = new TabHolder();
	private ViewPager viewPager;
	private TextView doneButton;
	private FinishActivityAction finishAction;

	/**
	 * The context must be an Activity or the cast throws ClassCastException. The chosen members
	 * come back to that activity's onActivityResult under requestCode.
	 */
	public static void start(Context context, int requestCode) {
		((android.app.Activity) context).startActivityForResult(new Intent(context, AddGroupMemberFragmentActivity.class), requestCode);
	}

	public static List<Fragment> getFragments(AddGroupMemberFragmentActivity activity) {
		return activity.fragments;
	}

	public static int[] getTitleIds() {
		return titleIds;
	}

	public static TabHolder getTabHolder(AddGroupMemberFragmentActivity activity) {
		return activity.tabHolder;
	}

	public static int getCurrentIndex(AddGroupMemberFragmentActivity activity) {
		return activity.viewPager.getCurrentItem();
	}

	public static void showTab(AddGroupMemberFragmentActivity activity, int tab) {
		activity.viewPager.setCurrentItem(tab);
	}

	public static List<KtvPersosnInfo> getSelectedMembers(AddGroupMemberFragmentActivity activity) {
		return activity.selectedMembers;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pager_activity);
		findViewById(R.id.title_button_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.title_text)).setText(R.string.addGroupMember);
		doneButton = (TextView) findViewById(R.id.title_button_right);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选中的人交给会话，结果里也带上
				UserSession.selectedMembers.clear();
				UserSession.selectedMembers.addAll(selectedMembers);
				Intent data = new Intent();
				// A new ArrayList is copied at this moment, so later changes to selectedMembers do
				// not change the result. The elements must be Serializable for the extra to be
				// parceled.
				data.putExtra("members", new ArrayList<KtvPersosnInfo>(selectedMembers));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		// The list order is the page order; the adapter gets this activity and reads the list
		// through getFragments.
		for (String type : types) {
			FriendsFragment fragment = new FriendsFragment();
			Bundle arguments = new Bundle();
			arguments.putString("type", type);
			fragment.setArguments(arguments);
			fragments.add(fragment);
		}
		viewPager = (ViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(new AddGroupMemberPagerAdapter(this, getSupportFragmentManager()));
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setTextType(new TabTextStyle(17, R.drawable.tab_text_selected, 15, R.drawable.tab_text_normal, 1));
		indicator.setViewPager(viewPager);
		// Shows the starting count, 0 on a fresh start, before anything is chosen.
		refreshSelectedCount();
		// dispatchTouchEvent uses finishAction on every touch, so it must be set here in onCreate.
		finishAction = new FinishActivityAction(this);
		finishAction.guard = new AddGroupMemberToggle(this);
	}

	/**
	 * 完成键上显示选中的人数
	 */
	public void refreshSelectedCount() {
		doneButton.setText(getString(R.string.add_group_member_done, selectedCount));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event always reaches the views first. The value returned is finishAction's answer,
		// not super's.
		super.dispatchTouchEvent(ev);
		return finishAction.onTouch(ev);
	}

	@Override
	protected String getPageName() {
		return "添加群成员";
	}
}
