package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.activitys.KtvApplication;

/**
 * Reads objects that were saved under their class name as JSON in the "user_table" preferences
 * (UserPrefs.saveObject writes them there), so they can be had while the app is not running.
 */
public final class DataCache {

	private static DataCache instance;

	private DataCache() {
	}

	public static synchronized DataCache getInstance() {
		if (instance == null) {
			instance = new DataCache();
		}
		return instance;
	}

	/**
	 * The saved object of this class, or null when none was saved or it does not parse.
	 */
	public <T> T get(Class<T> objClass) {
		SharedPreferences prefs = KtvApplication.getInstance().getSharedPreferences(
				"user_table", Context.MODE_PRIVATE);
		String json = prefs.getString(objClass.getName(), null);
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return JSON.parseObject(json, objClass);
		} catch (Exception e) {
			return null;
		}
	}
}
