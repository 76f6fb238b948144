/*
 * Shows chat messages in a ListView through a ChatMsgAdapter over items. onAttach creates both
 * before the view exists, so initViews can bind the adapter at once. Messages load through a
 * BackgroundTask running FriendsMsgLoader, when the views are built and again on each resume. The
 * static accessors give callback classes the items, messages, adapter and hint view.
 * ChatMsgUpdateReceiver is registered in onResume and unregistered in onPause, so it is registered
 * only while the fragment is resumed.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.chat.entitys.ChattingData;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundTask;
import unnamed.ChatMsgAdapter;
import unnamed.ChatMsgUpdateReceiver;
import unnamed.FriendsMsgDeleteListener;
import unnamed.FriendsMsgLoader;
import unnamed.ItemClickListener;
import unnamed.ListItem;

public class KFriendsMsgFragment extends BaseFragment
{
	private ListView listView;
	private ArrayList<ListItem> items;
	private ChatMsgAdapter adapter;
	private WindowHintView hintView;
	/**
	 * Set only through setMessages; nothing else in this class fills it.
	 */
	private List<ChattingData> messages;

	// 供监听与回调类访问
	public static ArrayList getItems(KFriendsMsgFragment fragment)
	{
		return fragment.items;
	}

	/**
	 * Stores the list and returns that same list to the caller.
	 */
	public static List setMessages(KFriendsMsgFragment fragment, List messages)
	{
		fragment.messages = messages;
		return messages;
	}

	public static List getMessages(KFriendsMsgFragment fragment)
	{
		return fragment.messages;
	}

	/**
	 * Builds a new delete listener on each call, bound to this fragment.
	 */
	public static ItemClickListener createDeleteListener(KFriendsMsgFragment fragment)
	{
		return new FriendsMsgDeleteListener(fragment);
	}

	public static WindowHintView getHintView(KFriendsMsgFragment fragment)
	{
		return fragment.hintView;
	}

	public static ChatMsgAdapter getAdapter(KFriendsMsgFragment fragment)
	{
		return fragment.adapter;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		String tag = Const.TAG;
		items = new ArrayList<ListItem>();
		adapter = new ChatMsgAdapter(items);
	}

	@Override
	public final int getLayoutId()
	{
		return R.layout.k_friends_message;
	}

	@Override
	public final void initViews(View rootView, LayoutInflater inflater)
	{
		listView = (ListView) rootView.findViewById(R.id.id_lv);
		listView.setAdapter(adapter);
		hintView = (WindowHintView) rootView.findViewById(R.id.id_hint);
		loadMessages();
	}

	public final void loadMessages()
	{
		// items is null until onAttach runs; in that case no load is started.
		if (items == null)
		{
			return;
		}
		// The loader gets this fragment and reaches its state through the static accessors.
		new BackgroundTask<Object>().executeWithResult(new FriendsMsgLoader(this));
	}

	private BroadcastReceiver updateReceiver = new ChatMsgUpdateReceiver(this);

	@Override
	public void onPause()
	{
		super.onPause();
		try
		{
			// unregisterReceiver throws IllegalArgumentException if the receiver is not
			// registered, for example after a failed registration; the catch keeps onPause going.
			activity.unregisterReceiver(updateReceiver);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Only broadcasts with this action reach the receiver.
		IntentFilter intentFilter = new IntentFilter("com.torbevo.kalaok.service.updata_chat_msg");
		try
		{
			activity.registerReceiver(updateReceiver, intentFilter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reloads on every resume, so messages that arrive while the screen is paused show when it
		// returns.
		loadMessages();
	}

	@Override
	protected final String getPageName()
	{
		return "K友圈 消息";
	}
}
