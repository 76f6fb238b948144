/*
 * Lazily created singleton over the application's private "user_table" SharedPreferences. It
 * stores account fields, fastjson-serialized objects keyed by class name or a given key, and
 * several boolean settings, writing each change synchronously with commit. Object reads return
 * null when the key is missing or parsing fails, and errors while saving an object are swallowed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class UserPrefs {

	private static UserPrefs instance = null;
	/**
	 * Read when the singleton is first created, so the application instance must exist by then.
	 */
	public SharedPreferences prefs = KtvApplication.getInstance().getSharedPreferences(
			"user_table", Context.MODE_PRIVATE);

	private UserPrefs() {
	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static UserPrefs getInstance() {
		if (instance == null) {
			instance = new UserPrefs();
		}
		return instance;
	}

	public final void saveAccount(String email, String passwd, String mode) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("email", email);
		editor.putString("passwd", passwd);
		editor.putString("mode", mode);
		// commit writes synchronously; its boolean result is not checked here.
		editor.commit();
	}

	/**
	 * 移除一个记录
	 * 
	 * @param key
	 *            记录的键
	 * @return 是否提交成功
	 */
	public final boolean removeKey(String key) {
		// Returns commit's result, true when the removal was written.
		return prefs.edit().remove(key).commit();
	}

	/**
	 * 保存一个对象，以类名为键
	 * 
	 * @param obj
	 *            要保存的对象
	 */
	public final void saveObject(Object obj) {
		if (obj == null)
			return;
		try {
			// The fully qualified class name is the key, so loadObject(Class) with the same class
			// reads it back and a later save of that class replaces it.
			String json = JSON.toJSONString(obj);
			SharedPreferences.Editor editor = prefs.edit();
			String name = obj.getClass().getName();
			editor.putString(name, json);
			editor.commit();
		} catch (Exception localException) {
		}
	}

	/**
	 * 读取一个对象，以类名为键
	 * 
	 * @param objClass
	 *            对象的类
	 * @return 读取的对象，没有或解析失败时为null
	 */
	public final <T> T loadObject(Class<T> objClass) {
		T t = null;
		String key = objClass.getName();
		String json = prefs.getString(key, "");
		// A missing key returns null without parsing.
		if (!StrUtils.isEmpty(json)) {
			try {
				// Parse errors are swallowed and leave the result null.
				t = JSON.parseObject(json, objClass);
			} catch (Exception localException) {
			}
		}
		return t;
	}

	/**
	 * 按指定的键读取一个对象
	 * 
	 * @param key
	 *            记录的键
	 * @param objClass
	 *            对象的类
	 * @return 读取的对象，没有或解析失败时为null
	 */
	public final <T> T loadObject(String key, Class<T> objClass) {
		T t = null;
		// Same as the class-keyed read, but the caller supplies the key.
		String json = prefs.getString(key, "");
		if (!StrUtils.isEmpty(json)) {
			try {
				t = JSON.parseObject(json, objClass);
			} catch (Exception localException) {
			}
		}
		return t;
	}

	public final boolean isVoiceNotifyOn() {
		// Defaults to true when never written.
		return prefs.getBoolean("NotifiVoiceSetting", true);
	}

	public final void setVoiceNotify(boolean on) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("NotifiVoiceSetting", on);
		editor.commit();
	}

	public final boolean isSwitchNotifyOn() {
		// Defaults to true when never written.
		return prefs.getBoolean("NotifiSwichSetting", true);
	}

	public final void setSwitchNotify(boolean on) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("NotifiSwichSetting", on);
		editor.commit();
	}

	public final boolean isChargePropFirstUse() {
		// These first-use flags default to false when never written.
		return prefs.getBoolean("isChargePropFirstTimeUsed", false);
	}

	/**
	 * 大头图是否第一次使用
	 */
	public final boolean isChargeBigPicFirstUse() {
		return prefs.getBoolean("isChargeBigPicFirstTimeUsed", false);
	}

	/**
	 * mv模板是否第一次使用
	 */
	public final boolean isChargeMvTemplateFirstUse() {
		return prefs.getBoolean("isChargeMvTemplateFirstTimeUsed", false);
	}

	/**
	 * 切换房间主题是否第一次使用
	 */
	public final boolean isChangeRoomThemeFirstUse() {
		return prefs.getBoolean("isChangeRoomThemeFirstTimeUsed", false);
	}
}
