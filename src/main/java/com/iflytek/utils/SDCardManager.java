/*
 * Tracks external storage state in mounted: the static block reads it at class load, and onReceive
 * sets it from unmount and scanner-start broadcasts. isMounted does not use the field; it queries
 * Environment on every call.
 */
package com.iflytek.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.util.ArrayList;

import unnamed.Payload;

public class SDCardManager extends BroadcastReceiver{
	
	private static boolean mounted = true;
	
	private static ArrayList<Payload> listeners = new ArrayList<Payload>();
	
	static {
		mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		// The intent must carry an action, since it is compared with equals.
		if(action.equals(Intent.ACTION_MEDIA_UNMOUNTED)){
			mounted = false;
			
			notifyListeners(false);
		} else if(action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED)){
			mounted = true;

			notifyListeners(true);
		}

	}
	
	private static void notifyListeners(boolean mounted){
		for(Payload l : listeners) ;
	}
	
	public static boolean isMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
}
