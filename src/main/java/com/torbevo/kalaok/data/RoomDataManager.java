/*
 * Caches room state in the "room_info" preferences file: gift data with a save timestamp, a
 * need-send flag, the room number and the last room entered. Gift images go to private app files
 * named by gift id. isNeedUpdate depends on the timestamp written by saveGiftInfo, and
 * clearGiftInfo removes the gift data, timestamp and flag together. saveLastComeIntoNumber and
 * clearLastComeIntoNumber also change BaseData.krcode in memory, and initKrcode copies the saved
 * value back into it.
 */
package com.torbevo.kalaok.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.kalaok.utils.BaseData;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 房间的数据管理
 */
public class RoomDataManager {
	private static final String ROOM_INFO = "room_info";
	private static final String GIFT = "gift";
	private static final String LAST_CACHE_TIME = "last_cache_time";
	/**
	 * One day in seconds (86400); isNeedUpdate multiplies it by 1000 to match millisecond
	 * timestamps.
	 */
	private static final long GIFT_CACHE_TIME = 24 * 60 * 60;
	private static final String IS_NEED_SEND = "is_need_send";
	private static final String ROOM_NUMBER = "room_number";
	private static final String LAST_COME_INTO_NUMBER = "last_come_into_number";

	/**
	 * 清除房间内礼物数据
	 */
	public static boolean clearGiftInfo(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.remove(GIFT);
		editor.remove(LAST_CACHE_TIME);
		// Removing the flag makes isNeedSend return its default of true again.
		editor.remove(IS_NEED_SEND);
		return editor.commit();
	}

	/**
	 * 保存房间内的礼物数据
	 * 
	 * @param context
	 *            上下文
	 * @param data
	 *            礼物的数据
	 * @return 是否保存成功（会用到commit）
	 */
	public static boolean saveGiftInfo(Context context, String data) {
		SharedPreferences sPreferences = context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putString(GIFT, data);
		// Each save writes a new timestamp, so the one-day window in isNeedUpdate restarts from
		// this moment.
		editor.putLong(LAST_CACHE_TIME, System.currentTimeMillis());
		return editor.commit();
	}

	/**
	 * 读取房间内的礼物数据
	 * 
	 * @param context
	 *            上下文
	 * @return 返回礼物的数据
	 */
	public static String getGiftInfo(Context context) {
		return context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE).getString(GIFT, null);
	}

	/**
	 * 保存礼物的图片到本地
	 * 
	 * @param context
	 *            上下文
	 * @param id
	 *            礼物的ID
	 * @param array
	 *            图片的bytes
	 */
	public static boolean saveGiftPhoto(Context context, String id, byte[] array) {
		boolean isGood = false;
		FileOutputStream fos = null;
		try {
			// The file name is the gift prefix followed by the id, so id "12" maps to "gift12";
			// saving the same id again replaces the file's contents.
			fos = context.openFileOutput(GIFT + id, Context.MODE_PRIVATE);
			fos.write(array);
			// True once the bytes are written; an exception while closing is only printed and does
			// not change the result.
			isGood = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isGood;
	}

	/**
	 * 读取一个礼物图片
	 * 
	 * @param id
	 *            礼物ID
	 * @return 礼物的数据
	 */
	public static byte[] getGiftPhoto(Context context, String id) {
		FileInputStream fis = null;
		byte[] bb = null;
		ByteArrayOutputStream baos = null;
		try {
			// A gift never saved raises FileNotFoundException here, and the method returns null.
			fis = context.openFileInput(GIFT + id);
			baos = new ByteArrayOutputStream();
			// Copies the file in 5 KB chunks until read returns -1, so files of any size are read
			// whole.
			byte[] array = new byte[1024 * 5];
			int len = 0;
			while ((len = fis.read(array)) != -1) {
				baos.write(array, 0, len);
			}
			bb = baos.toByteArray();
		} catch (FileNotFoundException e) {
			bb = null;
			e.printStackTrace();
		} catch (IOException e) {
			bb = null;
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bb;
	}

	/**
	 * 判断礼物数据是否需要更新
	 * 
	 * @param context
	 *            上下文
	 * @return 是否需要更新
	 */
	public static boolean isNeedUpdate(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE);
		// With no saved time the default 0 makes the gap huge, so an update is needed. Saved at
		// 1,000,000 ms and checked at 87,500,000 ms, the gap of 86,500,000 exceeds 86,400,000 and
		// gives true. Inside the window, the result is true only if the gift string is missing.
		long oldTime = sPreferences.getLong(LAST_CACHE_TIME, 0);
		long nowTime = System.currentTimeMillis();
		// GIFT_CACHE_TIME is in seconds, the stored times are in milliseconds
		return nowTime - oldTime > GIFT_CACHE_TIME * 1000 ? true : sPreferences.getString(GIFT, null) == null;
	}

	/**
	 * 是否需要发送
	 */
	public static boolean isNeedSend(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE);
		// Defaults to true when the flag was never saved or was removed by clearGiftInfo.
		return sPreferences.getBoolean(IS_NEED_SEND, true);
	}

	/**
	 * 保存是否需要发送
	 */
	public static boolean saveIsNeedSend(Context context, boolean b) {
		SharedPreferences sPreferences = context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE);
		return sPreferences.edit().putBoolean(IS_NEED_SEND, b).commit();
	}

	/**
	 * 保存房间ID号
	 * 
	 * @param context
	 *            上下文
	 * @param roomNumber
	 *            房间的ID号
	 * @return 是否保存成功
	 */
	public static boolean saveRoomNumber(Context context, String roomNumber) {
		SharedPreferences sPreferences = context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE);
		return sPreferences.edit().putString(ROOM_NUMBER, roomNumber).commit();
	}

	/**
	 * 读取房间ID号
	 * 
	 * @param context
	 *            上下文
	 * @return 房间的ID号
	 */
	public static String getRoomNumber(Context context) {
		return context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE).getString(ROOM_NUMBER, null);
	}

	/**
	 * 保存用户进入的包厢号，并设为当前的KRCODE
	 * 
	 * @param context
	 *            上下文
	 * @param roomNumber
	 *            包厢号
	 * @return 是否保存成功
	 */
	public static boolean saveLastComeIntoNumber(Context context, String roomNumber) {
		// The in-memory code changes before the commit, so it is updated even if the write fails.
		BaseData.krcode = roomNumber;
		SharedPreferences sPreferences = context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE);
		return sPreferences.edit().putString(LAST_COME_INTO_NUMBER, roomNumber).commit();
	}

	/**
	 * 获取保存的包厢号
	 * 
	 * @param context
	 *            上下文
	 * @return 包厢号
	 */
	public static String getLastComeIntoNumber(Context context) {
		return context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE).getString(LAST_COME_INTO_NUMBER, null);
	}

	public static boolean clearLastComeIntoNumber(Context context) {
		// Resets the in-memory code to an empty string rather than null.
		BaseData.krcode = "";
		SharedPreferences sPreferences = context.getSharedPreferences(ROOM_INFO, Context.MODE_PRIVATE);
		return sPreferences.edit().remove(LAST_COME_INTO_NUMBER).commit();
	}

	/**
	 * 初始化KRCODE
	 */
	public static void initKrcode(Context context) {
		String lastComeIntoNumber = getLastComeIntoNumber(context);
		// Overwrites krcode only when a room was saved; otherwise krcode keeps its current value.
		if (lastComeIntoNumber != null) {
			BaseData.krcode = lastComeIntoNumber;
		}
	}
}
