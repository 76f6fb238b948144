// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which can't be had.
// Only the members the app calls; events are dropped, nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String value) {
	}
}
