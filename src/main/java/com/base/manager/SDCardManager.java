/*
 * Tracks whether external storage is mounted. A static flag is set from Environment when the class
 * loads, updated by onReceive on unmount and scanner-start broadcasts, and pushed to statically
 * registered listeners. The SDExist overloads query Environment directly, the context ones showing
 * a toast when storage is not mounted.
 */
package com.base.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

public class SDCardManager extends BroadcastReceiver {

	/**
	 * Only two broadcast actions change this, so it can differ from what SDExist reports.
	 */
	public static boolean sdcardExist = true;

	private static ArrayList<OnSDCardChangeListener> listener = null;

	static {
		sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		listener = new ArrayList<OnSDCardChangeListener>();
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Of the filtered actions only unmounted (false) and scanner started (true) matter;
		// mounted, removed, bad removal and scanner finished leave the flag as it is.
		if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
			sdcardExist = false;
			callListener(sdcardExist);
		} else if (action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
			sdcardExist = true;
			callListener(sdcardExist);
		}
	}

	public void registerReceiver(Activity activity) {
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_MEDIA_MOUNTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry file URIs, so without the file scheme the filter would match none
		// of them.
		intentFilter.addDataScheme("file");
		activity.registerReceiver(this, intentFilter);
	}

	public void unregisterReceiver(Activity activity) {
		// Must use the same activity passed to registerReceiver; unregistering a receiver that is
		// not registered throws.
		activity.unregisterReceiver(this);
	}

	public interface OnSDCardChangeListener {
		public void nowSDCardState(boolean cardExist);
	}

	public static void registerListener(OnSDCardChangeListener listener) {
		// Null and duplicate listeners are ignored; the list is not synchronized.
		if (listener != null && !SDCardManager.listener.contains(listener)) {
			SDCardManager.listener.add(listener);
		}
	}

	public static void moveListener(OnSDCardChangeListener listener) {
		if (listener != null && SDCardManager.listener.contains(listener)) {
			SDCardManager.listener.remove(listener);
		}
	}

	/**
	 * Calls listeners in registration order; a listener must not register or remove itself during
	 * the call, since the iterator is fail-fast.
	 */
	public static void callListener(boolean cardExist) {
		Iterator<OnSDCardChangeListener> it = SDCardManager.listener.iterator();
		while (it.hasNext()) {
			it.next().nowSDCardState(cardExist);
		}
	}

	public static boolean SDExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Returns true without a toast when mounted; otherwise shows the string resource strId and
	 * returns false.
	 */
	public static boolean SDExist(Context context, int strId) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		Toast.makeText(context, context.getString(strId), Toast.LENGTH_SHORT)
				.show();
		return false;
	}

	public static boolean SDExist(Context context, String msg) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		return false;
	}

}
