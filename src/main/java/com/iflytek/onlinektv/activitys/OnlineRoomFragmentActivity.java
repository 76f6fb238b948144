package com.iflytek.onlinektv.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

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

	@Override
	protected void onDestroy() {
		ChallengeService.leaveRoom(roomId);
		super.onDestroy();
	}
}
