package com.iflytek.onlinektv.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.iflytek.onlinektv.msg.OnlineJmpTab;
import com.iflytek.onlinektv.songlist.OnlineKtvSongList;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import android.view.KeyEvent;

import com.iflytek.ihoupopstarclient.nodejs.response.SongAddedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.ihoupopstarclient.nodejs.response.SongSyncedMsg;
import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;
import com.torbevo.kalaok.R;

import java.io.IOException;
import java.util.HashMap;

import unnamed.ActivityResultListener2;
import unnamed.ChallengeService;
import unnamed.UserSession;

/**
 * 在线 KTV 房间：连上 node，进入 intent 带来的房间，关闭时离开房间。
 * 房间的公聊页面（OnlineKtvInteraction：聊天、用户、礼物、演唱面板）放在本页面里；
 * 房间里的歌按编号记在 songMap 里，页面按编号找歌。
 */
public class OnlineRoomFragmentActivity extends FragmentActivity {

	public static final String EXTRA_ROOM_ID = "roomId";
	public static final String EXTRA_KTV_NAME = "ktvName";
	public String roomId;
	/** 页签的页面：0 点歌，1 歌单，2 房间 */
	public Fragment[] tabs;
	public ContainerFragment pickSongFragment;
	public OnlineKtvSongList songListFragment;
	public OnlineKtvInteraction interactionFragment;
	private ActivityResultListener2 activityResultListener;
	private HashMap<String, SongItemInfo> songMap = new HashMap<String, SongItemInfo>();

	public static void start(Context context, String roomId, String ktvName) {
		Intent intent = new Intent(context, OnlineRoomFragmentActivity.class);
		intent.putExtra(EXTRA_ROOM_ID, roomId);
		intent.putExtra(EXTRA_KTV_NAME, ktvName);
		context.startActivity(intent);
	}

	public static String getRoomId(OnlineRoomFragmentActivity activity) {
		return activity.roomId;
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
		roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
		setContentView(R.layout.online_room_layout);
		final ChallengeService service = ChallengeService.getInstance();
		OnlineKtvInteraction interaction = new OnlineKtvInteraction();
		Bundle args = new Bundle();
		String ktvName = getIntent().getStringExtra(EXTRA_KTV_NAME);
		args.putString("ktvName", ktvName != null ? ktvName : roomId);
		interaction.setArguments(args);
		// The pages listen to the node's events from their attach on, so they are in place before
		// the room is entered.
		initTabs(interaction);
		final String uid = String.valueOf(UserSession.user.uid);
		// The socket is opened off the main thread, which may not touch the network.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					service.connect(uid);
					service.enterRoom(roomId);
				} catch (IOException e) {
					Log.d("node", "connect failed: " + e);
				}
			}
		}, "room-enter").start();
	}

	/** 房间里已有的歌 */
	public void onEventMainThread(SongSyncedMsg msg) {
		if (msg.getSongItemInfos() != null) {
			for (SongItemInfo song : msg.getSongItemInfos()) {
				songMap.put(song.getId(), song);
			}
		}
	}

	/** 新点的歌 */
	public void onEventMainThread(SongAddedMsg msg) {
		if (msg.getSongItemInfos() != null) {
			songMap.put(msg.getSongItemInfos().getId(), msg.getSongItemInfos());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (interactionFragment != null && interactionFragment.accept(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null) {
			activityResultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 点歌、歌单和房间三个页签；都一进房就建好，才收得到 node 同步来的歌和消息
	 */
	private void initTabs(OnlineKtvInteraction interaction) {
		pickSongFragment = new ContainerFragment();
		songListFragment = new OnlineKtvSongList();
		tabs = new Fragment[] { pickSongFragment, songListFragment, interaction };
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment tab : tabs) {
			ft.add(R.id.online_room_content, tab);
		}
		ft.commit();
		getSupportFragmentManager().executePendingTransactions();
		showTab(2);
		View.OnClickListener tabClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTab(v.getId() == R.id.online_tab_pick ? 0 : v.getId() == R.id.online_tab_songlist ? 1 : 2);
			}
		};
		findViewById(R.id.online_tab_pick).setOnClickListener(tabClick);
		findViewById(R.id.online_tab_songlist).setOnClickListener(tabClick);
		findViewById(R.id.online_tab_room).setOnClickListener(tabClick);
		ChallengeService.getInstance().eventBus.register(this);
	}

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
		showTab(tab.getTab());
	}

	/** 点歌页点了一首歌 */
	public void showSongOrderedAnim(boolean ordered) {
		if (ordered) {
			Toast.makeText(this, R.string.online_song_ordered, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		ChallengeService.getInstance().eventBus.unregister(this);
		ChallengeService.leaveRoom(roomId);
		super.onDestroy();
	}
}
