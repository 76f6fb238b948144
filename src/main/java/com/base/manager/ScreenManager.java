/*
 * Static registry of configuration listeners: callScreenSwicher passes a Configuration to each
 * listener in registration order, and register and remove ignore null and duplicate listeners.
 */
package com.base.manager;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Iterator;

public class ScreenManager {

	public static ArrayList<ScreenSwicherListener> map = new ArrayList<ScreenSwicherListener>();

	public static void registerSwicherListener(ScreenSwicherListener listener) {
		if (listener != null && !map.contains(listener)) {
			map.add(listener);
		}
	}

	public static void removeSwicherListener(ScreenSwicherListener listener) {
		if (listener != null && map.contains(listener)) {
			map.remove(listener);
		}
	}

	/**
	 * The iterator is fail-fast, so a listener must not add or remove listeners while being
	 * called.
	 */
	public static void callScreenSwicher(Configuration newConfig) {
		Iterator<ScreenSwicherListener> it = map.iterator();
		while (it.hasNext()) {
			it.next().onConfigurationChanged(newConfig);
		}
	}

	public interface ScreenSwicherListener {

		public void onConfigurationChanged(Configuration newConfig);
	}

}
