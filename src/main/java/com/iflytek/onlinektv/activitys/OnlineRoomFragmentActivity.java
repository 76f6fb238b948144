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
import com.torbevo.kalaok.R;

import java.io.IOException;

import unnamed.ChallengeService;
import unnamed.UserSession;

/**
 * 在线 KTV 房间：连上 node，进入 intent 带来的房间，关闭时离开房间。
 * The room's views (OnlineKtvInteraction and its panels) are not in the build yet; this host holds
 * the room id that they read and the room's entry and exit.
 */
public class OnlineRoomFragmentActivity extends FragmentActivity {

	public static final String EXTRA_ROOM_ID = "roomId";
	public String roomId;
	/** 页签的页面：0 点歌，1 歌单 */
	public Fragment[] tabs;
	public ContainerFragment pickSongFragment;
	public OnlineKtvSongList songListFragment;

	public static void start(Context context, String roomId) {
		Intent intent = new Intent(context, OnlineRoomFragmentActivity.class);
		intent.putExtra(EXTRA_ROOM_ID, roomId);
		context.startActivity(intent);
	}

	public static String getRoomId(OnlineRoomFragmentActivity activity) {
		return activity.roomId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
		setContentView(R.layout.online_room_layout);
		initTabs();
		final ChallengeService service = ChallengeService.getInstance();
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

	/** A user card's gift button. */
	public void showGiftDialog(String uid) {
	}

	/**
	 * 点歌和歌单两个页签；歌单一进房就建好，才收得到 node 同步来的歌
	 */
	private void initTabs() {
		pickSongFragment = new ContainerFragment();
		songListFragment = new OnlineKtvSongList();
		tabs = new Fragment[] { pickSongFragment, songListFragment };
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment tab : tabs) {
			ft.add(R.id.online_room_content, tab);
		}
		ft.commit();
		getSupportFragmentManager().executePendingTransactions();
		showTab(1);
		View.OnClickListener tabClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTab(v.getId() == R.id.online_tab_pick ? 0 : 1);
			}
		};
		findViewById(R.id.online_tab_pick).setOnClickListener(tabClick);
		findViewById(R.id.online_tab_songlist).setOnClickListener(tabClick);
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
