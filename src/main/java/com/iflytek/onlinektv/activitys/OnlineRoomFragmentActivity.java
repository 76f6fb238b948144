/*
 * Hosts an online room: three tab fragments share one container and are switched by show and hide,
 * with a chat tip bar below. onCreate reads the room id, builds the tabs and registers on
 * ChallengeService's event bus, sets up interruption handling and the chat receiver, and asks for
 * user info; the following connect event then enters the room. Node errors, turn changes, song
 * syncs and tab jumps arrive as onEventMainThread overloads, and songMap is filled by song id. Two
 * flags stop a second exit or retry dialog from opening while one is marked as showing, and
 * onDestroy undoes the registrations and leaves the room.
 */
package com.iflytek.onlinektv.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.iflytek.ihoupopstarclient.nodejs.response.ClientConnectMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongAddedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.ihoupopstarclient.nodejs.response.SongSyncedMsg;
import com.iflytek.onlinektv.entity.StartSing;
import com.iflytek.onlinektv.exception.ENodeErrorCode;
import com.iflytek.onlinektv.exception.SingInterruptHandler;
import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;
import com.iflytek.onlinektv.msg.OnlineJmpTab;
import com.iflytek.onlinektv.song.OnlineSingerSelectSongFragment;
import com.iflytek.onlinektv.songlist.OnlineKtvSongList;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.torbevo.kalaok.R;

import java.util.HashMap;

import unnamed.ActivityResultListener2;
import unnamed.AppUtils2;
import unnamed.BackgroundTask;
import unnamed.CancelClickListener;
import unnamed.ChallengeService;
import unnamed.ChatMsgReceiver;
import unnamed.ChatTipPanel;
import unnamed.CountdownHelper;
import unnamed.CountdownTask;
import unnamed.ConfirmDialog;
import unnamed.ExitRoomListener;
import unnamed.FinishRoomListener;
import unnamed.ItemClickListener;
import unnamed.LeaveRoomListener;
import unnamed.RequestUserInfoListener;
import unnamed.StartSingClickListener;
import unnamed.UserSession;
import unnamed.UserSessionTask;

/**
 * 在线 KTV 房间：连上 node，进入 intent 带来的房间，关闭时离开房间。
 * 房间的公聊页面（OnlineKtvInteraction：聊天、用户、礼物、演唱面板）放在本页面里；
 * 房间里的歌按编号记在 songMap 里，页面按编号找歌。连上 node 后进房间；返回键问是否离开，
 * 房间不存在时退出，不在房间里时问是重试还是离开。轮到自己唱时倒数 15 秒等开始，演唱被 Home 键或电话
 * 打断时交给 SingInterruptHandler。
 */
public class OnlineRoomFragmentActivity extends FragmentActivity {

	public static final String EXTRA_ROOM_ID = "roomId";
	public static final String EXTRA_KTV_NAME = "ktvName";
	/**
	 * Taken from the intent extra; null if the extra is missing.
	 */
	public String roomId;
	/**
	 * Gets the first chance at key presses and gift requests when it is set.
	 */
	public OnlineKtvInteraction interactionFragment;
	private ActivityResultListener2 activityResultListener;
	/**
	 * Keyed by song id; a later sync or add with the same id replaces the earlier entry, and
	 * nothing here removes entries.
	 */
	private HashMap<String, SongItemInfo> songMap = new HashMap<String, SongItemInfo>();
	private boolean exitDialogShowing;
	private boolean retryDialogShowing;
	private SingInterruptHandler interruptHandler;
	private ChatTipPanel chatTipPanel;
	private ChatMsgReceiver chatMsgReceiver;
	/** 页签的页面：0 点歌，1 歌单，2 公聊 */
	public Fragment[] tabs;
	public ContainerFragment pickSongFragment;
	public OnlineKtvSongList songListFragment;

	public static void start(Context context, String roomId, String ktvName) {
		Intent intent = new Intent(context, OnlineRoomFragmentActivity.class);
		intent.putExtra(EXTRA_ROOM_ID, roomId);
		intent.putExtra(EXTRA_KTV_NAME, ktvName);
		context.startActivity(intent);
	}

	/**
	 * Static accessors let listeners outside this class read and reset the activity's state.
	 */
	public static String getRoomId(OnlineRoomFragmentActivity activity) {
		return activity.roomId;
	}

	public static void setExitDialogShowing(OnlineRoomFragmentActivity activity, boolean showing) {
		activity.exitDialogShowing = showing;
	}

	public static void setRetryDialogShowing(OnlineRoomFragmentActivity activity, boolean showing) {
		activity.retryDialogShowing = showing;
	}

	public static ChatTipPanel getChatTipPanel(OnlineRoomFragmentActivity activity) {
		return activity.chatTipPanel;
	}

	public HashMap<String, SongItemInfo> getSongMap() {
		return songMap;
	}

	public void setActivityResultListener(ActivityResultListener2 listener) {
		this.activityResultListener = listener;
	}

	/** A user card's gift button: the room's gift dialog for that user. */
	public void showGiftDialog(String uid) {
		if (interactionFragment != null) {
			interactionFragment.showGiftDialog(uid);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 读回聊天会话和保存的用户
		new BackgroundTask<Object>().executeWithResult(new UserSessionTask(this));
		// Read before the tabs are built, since initTabs uses it as the fallback room name.
		roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
		setContentView(R.layout.online_room_layout);
		// The pages listen to the node's events from their attach on, so they are in place before
		// the room is entered.
		initTabs();
		final ChallengeService service = ChallengeService.getInstance();
		// Registers its receivers and bus listener here; it is released in onDestroy.
		interruptHandler = new SingInterruptHandler(this);
		// 聊天消息的通知显示在底部的提示条
		chatTipPanel = new ChatTipPanel(this, 0);
		((FrameLayout) findViewById(R.id.online_chat_tip_container)).addView(chatTipPanel.createView(LayoutInflater.from(this)));
		chatMsgReceiver = new ChatMsgReceiver(this);
		// Paired with the unregister in onDestroy.
		registerReceiver(chatMsgReceiver, new IntentFilter("com.torbevo.kalaok.service.updata_chat_msg"));
		// Connects off the main thread; a failed connect asks to retry or leave (NOT_IN_ROOM).
		service.requestUserInfo(String.valueOf(UserSession.user.uid));
	}

	/** 连上了（或重连上了）node：进房间 */
	public void onEventMainThread(ClientConnectMsg msg) {
		// Runs on every connect, so the same room id is entered again each time.
		ChallengeService.getInstance().enterRoom(roomId);
	}

	/** node 的错误：房间不存在就退出，不在房间里就问重试还是离开 */
	public void onEventMainThread(ENodeErrorCode error) {
		// Errors that arrive while the activity is closing show no dialog.
		if (isFinishing()) {
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(this, false);
		// This branch has no flag, so each such error opens its own dialog; null and any other
		// code show nothing.
		if (error == ENodeErrorCode.ROOM_NOT_EXIST) {
			dialog.setMessage(getString(R.string.online_room_not_exist));
			dialog.setPositiveButton(getString(R.string.i_know), new ExitRoomListener(this));
			dialog.show();
		} else if (error == ENodeErrorCode.NOT_IN_ROOM && !retryDialogShowing) {
			// Set before showing and stays true until cleared through setRetryDialogShowing.
			retryDialogShowing = true;
			dialog.setMessage(getString(R.string.online_room_retry_tip));
			dialog.setPositiveButton(getString(R.string.hint_refresh), new RequestUserInfoListener(this));
			dialog.setNegativeButton(getString(R.string.online_room_leave), new FinishRoomListener(this));
			dialog.show();
		}
	}

	/** 轮到自己唱了：倒数 15 秒，开始唱或放弃，到时没开始就放弃 */
	public void onEventMainThread(SongChangedMsg msg) {
		if (!isFinishing() && AppUtils2.isOwnTurn(msg.getSongItemInfo())) {
			CountdownHelper helper = new CountdownHelper(this, msg.getSongItemInfo());
			helper.tipView.setPositiveButton(getString(R.string.online_start_sing), new StartSingClickListener(helper));
			helper.tipView.setNegativeButton(getString(R.string.online_give_up_sing), new CancelClickListener(helper));
			helper.tipView.show();
			// First tick at once, then one tick every second.
			helper.timer.schedule(new CountdownTask(helper, (byte) 0), 0, 1000);
		}
	}

	/** 开始唱这一轮 */
	public void onEventMainThread(StartSing start) {
		ChallengeService.getInstance().startSing();
	}

	/** 房间里已有的歌 */
	public void onEventMainThread(SongSyncedMsg msg) {
		// A null list is ignored; ids missing from a new sync stay in the map.
		if (msg.getSongItemInfos() != null) {
			for (SongItemInfo song : msg.getSongItemInfos()) {
				songMap.put(song.getId(), song);
			}
		}
	}

	/** 新点的歌 */
	public void onEventMainThread(SongAddedMsg msg) {
		if (msg.getSongItemInfos() != null) {
			// The getter returns a single song, stored under its own id.
			songMap.put(msg.getSongItemInfos().getId(), msg.getSongItemInfos());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The interaction page may consume any key, back included, before this activity handles
		// it.
		if (interactionFragment != null && interactionFragment.accept(keyCode)) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 点歌页签打开了下一层：先回到上一层
			if (!pickSongFragment.isHidden() && pickSongFragment.getChildFragmentManager().getBackStackEntryCount() > 1) {
				// More than one back-stack entry means a page lies above the first; the back key
				// pops it instead of asking to leave.
				pickSongFragment.getChildFragmentManager().popBackStack();
				return true;
			}
			// Returns true even when the dialog is already showing, so the back key never closes
			// the room directly.
			if (!exitDialogShowing) {
				exitDialogShowing = true;
				ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.setMessage(getString(R.string.online_room_exit_tip));
				dialog.setPositiveButton(getString(R.string.online_room_leave), new LeaveRoomListener(this));
				dialog.setNegativeButton(getString(R.string.online_room_stay), new ExitCancelListener());
				dialog.show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null) {
			// Only one listener is kept; a new setActivityResultListener call replaces the old
			// one.
			activityResultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** 留在房间 */
	private final class ExitCancelListener implements ItemClickListener {
		@Override
		public void onClick(View view, int position) {
			// Clears the flag so the next back press can show the dialog again.
			exitDialogShowing = false;
		}
	}

	/**
	 * 点歌、歌单和公聊三个页签；歌单和公聊一进房就建好，才收得到 node 同步来的歌和用户
	 */
	private void initTabs() {
		// Tab order must match showTab's indices and the click mapping below: 0 pick, 1 song list,
		// 2 chat.
		pickSongFragment = new ContainerFragment();
		songListFragment = new OnlineKtvSongList();
		OnlineKtvInteraction interaction = new OnlineKtvInteraction();
		Bundle args = new Bundle();
		String ktvName = getIntent().getStringExtra(EXTRA_KTV_NAME);
		// Falls back to the room id when no KTV name was passed.
		args.putString("ktvName", ktvName != null ? ktvName : roomId);
		interaction.setArguments(args);
		tabs = new Fragment[] { pickSongFragment, songListFragment, interaction };
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment tab : tabs) {
			ft.add(R.id.online_room_content, tab);
		}
		ft.commit();
		// Runs the adds at once, so the pick page can show its first child page and be shown or
		// hidden right away.
		getSupportFragmentManager().executePendingTransactions();
		pickSongFragment.showFragment(new OnlineSingerSelectSongFragment());
		// The chat tab is the one shown first.
		showTab(2);
		View.OnClickListener tabClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any view other than the pick and song-list tabs maps to index 2.
				showTab(v.getId() == R.id.online_tab_pick ? 0 : v.getId() == R.id.online_tab_songlist ? 1 : 2);
			}
		};
		findViewById(R.id.online_tab_pick).setOnClickListener(tabClick);
		findViewById(R.id.online_tab_songlist).setOnClickListener(tabClick);
		findViewById(R.id.online_tab_chat).setOnClickListener(tabClick);
		// Registered here, before onCreate asks for user info, so the node's events find this
		// activity on the bus.
		ChallengeService.getInstance().eventBus.register(this);
	}

	/**
	 * Shows only the tab at index and hides the rest; e.g. 1 shows the song list, and an index
	 * outside 0 to 2 hides all three.
	 */
	public void showTab(int index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			if (i == index) {
				ft.show(tabs[i]);
			} else {
				ft.hide(tabs[i]);
			}
		}
		ft.commit();
	}

	/** 歌单里的"去点歌"跳到点歌页签 */
	public void onEventMainThread(OnlineJmpTab tab) {
		// The index from the event is passed on unchecked.
		showTab(tab.getTab());
	}

	/** 点歌页点了一首歌 */
	public void showSongOrderedAnim(boolean ordered) {
		// false shows nothing.
		if (ordered) {
			Toast.makeText(this, R.string.request_song_success, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations made in onCreate and initTabs, then leaves the room.
		interruptHandler.release();
		unregisterReceiver(chatMsgReceiver);
		ChallengeService.getInstance().eventBus.unregister(this);
		ChallengeService.leaveRoom(roomId);
		super.onDestroy();
	}
}
