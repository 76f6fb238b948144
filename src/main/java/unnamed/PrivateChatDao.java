/*
 * Lazily created singleton over a shared SQLiteDatabase. The constructor creates
 * private_session_tab if it is absent, and loadSessions reads every row into a map from uid to the
 * ChattingData parsed from the JSON in the data column.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.iflytek.chat.entitys.ChattingData;

import java.util.Hashtable;

/**
 * 私聊的会话（每个对方最后一条消息），和 ChatDbManager 的群聊会话一样存在 DatabaseHelper 的库里。
 * 这一版只有包厢的群聊，没有写私聊会话的地方
 */
public final class PrivateChatDao {

	private static PrivateChatDao instance;
	private final SQLiteDatabase db = DatabaseHelper.getInstance().database;

	private PrivateChatDao() {
		db.execSQL("create table if not exists private_session_tab( uid integer primary key,data blob);");
	}

	/**
	 * Synchronized so that concurrent first calls all get the same single instance.
	 */
	public static synchronized PrivateChatDao getInstance() {
		if (instance == null) {
			instance = new PrivateChatDao();
		}
		return instance;
	}

	/**
	 * 以对方的 uid 为键
	 */
	public synchronized Hashtable<Long, ChattingData> loadSessions() {
		Hashtable<Long, ChattingData> map = new Hashtable<Long, ChattingData>();
		Cursor cursor = db.query("private_session_tab", null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				map.put(cursor.getLong(cursor.getColumnIndex("uid")),
						JSON.parseObject(cursor.getString(cursor.getColumnIndex("data")), ChattingData.class));
			}
		} finally {
			// The cursor is closed even if parsing a row throws.
			cursor.close();
		}
		return map;
	}
}
