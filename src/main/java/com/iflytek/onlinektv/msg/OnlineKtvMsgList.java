/*
 * Fragment that lists chat conversations. initViews creates the item list and adapter, hides the
 * back and more stubs, and sets the title. onResume registers a ChatMsgReceiver2 for the
 * chat-update broadcast and starts a background LoadMsgListTask, and onPause unregisters the
 * receiver. The static accessors give the receiver, the task and the delete listener, which all
 * take this fragment as an argument, access to its private list, adapter, hint view and messages.
 */
package com.iflytek.onlinektv.msg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundTask;
import unnamed.ChatMsgAdapter;
import unnamed.ChatMsgReceiver2;
import unnamed.DeleteClickListener;
import unnamed.ItemClickListener;
import unnamed.ListItem;
import unnamed.LoadMsgListTask;

public class OnlineKtvMsgList extends BaseFragment {

	private TextView titleView;
	private WindowHintView hintView;
	private ArrayList<ListItem> messageItems;
	private List<ChattingData> messages;
	private ChatMsgAdapter adapter;
	private ListView listView;
	/**
	 * One receiver is created with the fragment, so the object registered in onResume is the same
	 * one unregistered in onPause.
	 */
	private BroadcastReceiver messageReceiver = new ChatMsgReceiver2(this);

	@Override
	public int getLayoutId() {
		return R.layout.fragment_refresh_listview;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		messageItems = new ArrayList<ListItem>();
		adapter = new ChatMsgAdapter(messageItems);

		View back = view.findViewById(R.id.title_back_stub);
		back.setVisibility(View.GONE);
		View more = view.findViewById(R.id.title_more_stub);
		more.setVisibility(View.GONE);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		listView = (ListView) view.findViewById(R.id.list);
		listView.setAdapter(adapter);
		hintView = (WindowHintView) view
				.findViewById(R.id.dy_window_hint);
		titleView.setText(R.string.chat_message);
	}

	// 界面展示注册广播
	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(
				"com.torbevo.kalaok.service.updata_chat_msg");
		// If registration fails, the exception is only printed and the message load still runs.
		try {
			this.activity.registerReceiver(messageReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		loadMessages();
	}

	// 界面隐藏注销广播
	@Override
	public void onPause() {
		super.onPause();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, for example after a failed registration. The catch here absorbs that.
		try {
			this.activity.unregisterReceiver(messageReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void loadMessages() {
		// messageItems is null until initViews runs, so a call before the views exist does
		// nothing.
		if (messageItems == null) {
			return;
		}
		BackgroundTask<List<ChattingData>> task = new BackgroundTask<List<ChattingData>>();
		task.executeWithResult(new LoadMsgListTask(this));
	}

	@Override
	protected String getTitle() {
		return "在线包房消息列表";
	}

	public static ArrayList<ListItem> getMessageItems(OnlineKtvMsgList list) {
		return list.messageItems;
	}

	public static WindowHintView getHintView(OnlineKtvMsgList list) {
		return list.hintView;
	}

	public static ChatMsgAdapter getAdapter(OnlineKtvMsgList list) {
		return list.adapter;
	}

	public static List<ChattingData> getMessages(OnlineKtvMsgList list) {
		// Returns null until setMessages has been called.
		return list.messages;
	}

	public static void setMessages(OnlineKtvMsgList list, List<ChattingData> messages) {
		list.messages = messages;
	}

	public static Activity getActivity(OnlineKtvMsgList list) {
		return list.activity;
	}

	/**
	 * Returns the same field as getActivity.
	 */
	public static Activity getHostActivity(OnlineKtvMsgList list) {
		return list.activity;
	}

	/** 一行的删除键 */
	public static ItemClickListener createCallback(OnlineKtvMsgList list) {
		// Each call creates a new DeleteClickListener bound to the given fragment.
		return new DeleteClickListener(list);
	}
}
