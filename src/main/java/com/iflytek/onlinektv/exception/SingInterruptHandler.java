/*
 * Watches two interruption sources, a receiver for the close-system-dialogs broadcast and a phone
 * state monitor, and listens on the room's event bus for ESingInterruptObj events. The constructor
 * registers the receiver and the bus listener, and release must be called with the same context to
 * undo them. On any interrupt, if the current song-changed message belongs to this user, the turn
 * is given up.
 */
package com.iflytek.onlinektv.exception;

import android.content.Context;
import android.content.IntentFilter;

import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;

import unnamed.AppUtils2;
import unnamed.ChallengeService;
import unnamed.EventDispatcher2;
import unnamed.HomeKeyReceiver;
import unnamed.PhoneStateMonitor;
import unnamed.SingResultHolder;
import unnamed.TeleInterruptListener;

/**
 * 在线房间里演唱被打断：按了 Home 键或来了电话。打断事件经房间的事件总线传来，正轮到自己唱时放弃这一轮
 */
public class SingInterruptHandler {

	/** 打断的来源 */
	public enum ESingInterruptObj {
		HOME_INTERRUPT, TELE_INTERRUPT
	}

	private Context context;
	private HomeKeyReceiver homeKeyReceiver;
	private PhoneStateMonitor phoneMonitor;

	public SingInterruptHandler(Context context) {
		this.context = context;
		homeKeyReceiver = new HomeKeyReceiver(this);
		context.registerReceiver(homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
		phoneMonitor = new PhoneStateMonitor(context);
		// Replaces any callback the monitor already had.
		phoneMonitor.callback = new TeleInterruptListener(this);
		ChallengeService.getInstance().eventBus.register(this);
	}

	public void onEventMainThread(ESingInterruptObj interrupt) {
		// Null until a song-changed message exists; then the interrupt does nothing.
		SongChangedMsg current = EventDispatcher2.getInstance().songChangedHandler.thisEntity;
		if (current != null && AppUtils2.isSelf(current.getSongItemInfo())) {
			SingResultHolder.giveUpSing();
		}
	}

	public void release() {
		ChallengeService.getInstance().eventBus.unregister(this);
		context.unregisterReceiver(homeKeyReceiver);
		context.unregisterReceiver(phoneMonitor.receiver);
	}
}
