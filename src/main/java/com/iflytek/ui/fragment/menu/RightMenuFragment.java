package com.iflytek.ui.fragment.menu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.views.CircleImageView;

import java.util.ArrayList;

import unnamed.AccountBindMenuItem;
import unnamed.CoinMenuItem;
import unnamed.CoverMenuItem;
import unnamed.FightRecordMenuItem;
import unnamed.FindFriendMenuItem;
import unnamed.FriendMsgMenuItem;
import unnamed.LogoutMenuItem;
import unnamed.MenuItem;
import unnamed.RedPackMenuItem;
import unnamed.UserSession;

/**
 * 右边菜单：上面是当前用户（未登录时点击去登录），下面是个人相关的入口
 */
public class RightMenuFragment extends BaseFragment {

	public UserHeader userHeader;
	public StatusView statusView;
	public ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	public HomeFragmentActivity.MenuAdapter adapter = new HomeFragmentActivity.MenuAdapter(items);
	public boolean loggedIn;

	public MenuItem userEntry = new CoverMenuItem();
	public MenuItem walletEntry = new CoinMenuItem();
	public MenuItem messageEntry = new FriendMsgMenuItem();
	public MenuItem friendEntry = new FindFriendMenuItem();
	public MenuItem recordEntry = new FightRecordMenuItem();
	public MenuItem giftEntry = new RedPackMenuItem();
	public AccountBindMenuItem accountBindItem = new AccountBindMenuItem();
	public MenuItem logoutEntry = new LogoutMenuItem();

	/**
	 * 1：消息数变了，重画菜单
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.right_fragment_menu_layout;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		userHeader = new UserHeader(view);
		statusView = new StatusView((TextView) view.findViewById(R.id.right_menu_status));
		ListView list = (ListView) view.findViewById(R.id.right_menu_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				items.get(position).onClick((HomeFragmentActivity) getActivity());
			}
		});
		refresh();
	}

	/**
	 * 按登录状态重建：登录后显示用户和全部入口
	 */
	public void refresh() {
		loggedIn = UserSession.isLoggedIn();
		items.clear();
		addEntry(userEntry);
		addEntry(walletEntry);
		addEntry(messageEntry);
		addEntry(friendEntry);
		addEntry(recordEntry);
		addEntry(giftEntry);
		addEntry(accountBindItem);
		if (loggedIn) {
			addEntry(logoutEntry);
			userHeader.show(UserSession.currentUser);
			statusView.setMode(StatusView.LOGGED_IN);
		} else {
			userHeader.reset();
			statusView.setMode(StatusView.LOGGED_OUT);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 从登录页回来时已登录：让首页刷新右边菜单（HomeMessageHandler 的 5）
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (UserSession.isLoggedIn() && !loggedIn) {
			((HomeFragmentActivity) getActivity()).handler.sendEmptyMessage(5);
		}
	}

	private void addEntry(MenuItem item) {
		if (item != null) {
			items.add(item);
		}
	}

	@Override
	protected String getPageName() {
		return "右侧菜单";
	}

	/**
	 * 菜单顶部的用户：头像和名字
	 */
	public final class UserHeader {

		private final CircleImageView avatar;
		private final TextView name;

		UserHeader(View view) {
			avatar = (CircleImageView) view.findViewById(R.id.right_menu_avatar);
			name = (TextView) view.findViewById(R.id.right_menu_name);
			view.findViewById(R.id.right_menu_header).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UserSession.isLoggedIn()) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					}
				}
			});
		}

		void show(UserInfo user) {
			name.setText(user.username);
		}

		/**
		 * 回到未登录：默认头像，提示登录
		 */
		public void reset() {
			avatar.setImageResource(R.drawable.default_avatar);
			name.setText(R.string.right_menu_login);
		}
	}

	/**
	 * 用户名下面的一行状态
	 */
	public static final class StatusView {

		public static final int LOGGED_IN = 1;
		public static final int LOGGED_OUT = 4;

		private final TextView text;

		StatusView(TextView text) {
			this.text = text;
		}

		public void setMode(int mode) {
			text.setText(mode == LOGGED_OUT ? R.string.right_menu_not_logged_in : R.string.right_menu_logged_in);
		}
	}
}
