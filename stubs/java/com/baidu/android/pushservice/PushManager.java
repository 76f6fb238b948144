// Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager, which can't be had.
// Only the members the app calls. There is no push service here: asking for the device's tags
// does nothing, so no answer comes back.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	private PushManager() {
	}

	public static void listTags(Context context) {
	}
}
