package com.torbevo.kalaok.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbevo.kalaok.entitys.ChatData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Keeps the chat tables in the same database file as FaceDB and shares its connection.
 */
public class UserSessionDB {
	private static final String tabName = "userSession";
	private static final String uid = "uid";
	private static final String data = "data";
	private static final String userSessionTab = "create table if not exists "
			+ tabName + "( uid integer primary key," + data + " blob);";
	private static UserSessionDB sessionDB;
	private SQLiteDatabase sql = null;
	private ContentValues cv = new ContentValues();
	private FaceDB db;
	private static final String userChatTab = "userChat";
	private static final String groupId = "groupId";
	private static final String msgId = "msgid";
	private static final String userSessionGroup = "create table if not exists "
			+ userChatTab + "(id integer primary key autoincrement,"
			+ groupId + " integer," + msgId + " integer," + data
			+ " blob);";
	private static ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();

	private UserSessionDB(Context context) {
		db = FaceDB.newFaceDB(context);
		sql = db.getSQLite();
		// Creates the three tables on every construction; "if not exists" makes repeat runs
		// harmless. newMsgCount is a static constant, so it is already set here.
		sql.execSQL(userSessionTab);
		sql.execSQL(userSessionGroup);
		sql.execSQL(newMsgCount);
	}

	public static UserSessionDB newUserSessionDB(Context cxt) {
		if (sessionDB == null) {
			sessionDB = new UserSessionDB(cxt);
		}
		return sessionDB;
	}

	/**
	 * Upsert keyed by uid: first tries to update, and inserts only if no row changed. Any
	 * exception, including a serialization error, is ignored.
	 */
	public synchronized void updata(long _uid, ChatData _data) {
		cv.clear();
		try {
			cv.put(data, writeObject(_data));
			int c = sql.update(tabName, cv, uid + "=?",
					new String[] { _uid + "" });
			if (c <= 0) {
				cv.put(uid, _uid);
				sql.insert(tabName, null, cv);
			}
		} catch (Exception e) {

		}
	}

	public synchronized void insertChatData(long groupID, ChatData _data) {
		cv.clear();
		try {
			cv.put(data, writeObject(_data));
			cv.put(groupId, groupID);
			// msgId is stored in its own column so deleteChatData can remove by message ID without
			// deserializing.
			cv.put(msgId, _data.msgId);
			sql.insert(userChatTab, null, cv);
		} catch (Exception e) {

		}
	}

	public synchronized Hashtable<Long, ChatData> getDatas() {
		Hashtable<Long, ChatData> map = new Hashtable<Long, ChatData>();
		Cursor cursor = sql.query(tabName, null, null, null, null, null,
				null);
		try {
			int count = cursor.getCount();
			// Unlike the chat list queries, this returns an empty map, not null.
			if (count == 0) {
				return map;
			}
			cursor.moveToFirst();
			long id = -1;
			ChatData buf = null;
			for (int i = 0; i < count; i++) {
				id = cursor.getLong(cursor.getColumnIndex(uid));
				buf = (ChatData) getObject(cursor.getBlob(cursor
						.getColumnIndex(data)));
				map.put(id, buf);
				cursor.moveToNext();
			}
		} catch (Exception e) {
		} finally {
			cursor.close();
		}
		return map;
	}

	public synchronized void deleteGroupChatData(long _groupId) {
		sql.delete(userChatTab, groupId + "=?", new String[] { _groupId
				+ "" });
	}

	public synchronized void deleteChatData(long _msgId) {
		sql.delete(userChatTab, msgId + "=?", new String[] { _msgId + "" });
	}

	public synchronized List<ChatData> getChatDatas(long _groupId) {
		List<ChatData> list = new ArrayList<ChatData>();
		Cursor cursor = sql.query(userChatTab, null, groupId + "=?",
				new String[] { _groupId + "" }, null, null, null);
		try {
			int count = cursor.getCount();
			if (count == 0) {
				// Returns null when the group has no messages.
				return null;
			}
			cursor.moveToFirst();
			ChatData buf = null;
			for (int i = 0; i < count; i++) {
				buf = (ChatData) getObject(cursor.getBlob(cursor
						.getColumnIndex(data)));
				list.add(buf);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		} finally {
			cursor.close();
		}
		return list;
	}
	
	public synchronized int getChatDataCount(long _groupId) {
		return getChatDataCount(_groupId, 20);
	}
	
	/**
	 * Number of pages needed; for example 45 rows at 20 per page gives ceil(2.25) = 3. A page size
	 * of 0 returns 0 to avoid dividing by zero.
	 */
	public synchronized int getChatDataCount(long _groupId,int lineNumber) {
		int c = 0;
		Cursor cursor = sql.query(userChatTab, null, groupId + "=?",
				new String[] { _groupId + "" }, null, null, null);
		try {
			if (lineNumber == 0) {
				return 0;
			}
			int l = cursor.getCount();
			c = c + (int)Math.ceil(l / (lineNumber+0f)); 
		} finally{
			cursor.close();
		}
		return c;
	}
	/**
	 * @param page 分页页数
	 */
	public synchronized List<ChatData> getChatDatas(long _groupId, int page) {
		return getChatDatas(_groupId, 20, page);
	}
	
	/**
	 * @param lineNumber 每页显示的条数
	 * @param page 分页页数
	 */
	public synchronized List<ChatData> getChatDatas(long _groupId,int lineNumber ,int page) {
		// Pages start at 1; page 3 at 20 per page gives "limit 40,20". Pages below 1 return null.
		if(page < 1){
			return null;
		}
		List<ChatData> list = new ArrayList<ChatData>();
		Cursor cursor = sql.rawQuery("select  * from " + userChatTab + " where " + groupId + "=? limit ?,?",
				new String[]{_groupId+"",(page-1)*lineNumber+"",lineNumber +""});
		try {
			int count = cursor.getCount();
			if (count == 0) {
				// Also returns null when the page is past the last row.
				return null;
			}
			cursor.moveToFirst();
			ChatData buf = null;
			for (int i = 0; i < count; i++) {
				buf = (ChatData) getObject(cursor.getBlob(cursor
						.getColumnIndex(data)));
				list.add(buf);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * Not synchronized, unlike the insert and query methods.
	 */
	public void clearAll() {
		sql.delete(tabName, null, null);
		sql.delete(userChatTab, null, null);
		sql.delete(newMsgTab, null, null);
	}

	/**
	 * Each call adds one unread row; getMsgCount counts the rows and delMsgCount removes them for
	 * a group.
	 */
	public synchronized void addMsgCount(long _groupId, long _msgId) {
		cv.clear();
		cv.put(groupId, _groupId);
		cv.put(msgId, _msgId);
		sql.insert(newMsgTab, null, cv);
	}

	public void delMsgCount(long _groupId) {
		sql.delete(newMsgTab, groupId + "=?", new String[] { _groupId + "" });
	}

	public int getMsgCount(long _groupId) {
		int c = 0;
		Cursor cursor = sql.query(newMsgTab, null, groupId + "=?",
				new String[] { _groupId + "" }, null, null, null);
		c = cursor.getCount();
		cursor.close();
		return c;
	}

	public int getMsgCount() {
		int c = 0;
		Cursor cursor = sql
				.query(newMsgTab, null, null, null, null, null, null);
		c = cursor.getCount();
		cursor.close();
		return c;
	}

	/**
	 * Closes the shared connection, so the FaceDB singleton is reset too; both must be rebuilt
	 * through their factory methods.
	 */
	public void close() {
		if (sql != null && sql.isOpen()) {
			sql.close();
		}
		db.reset();
		sql = null;
		sessionDB = null;
	}

	/**
	 * Static buffer shared by all instances; synchronized on the class so calls do not mix their
	 * bytes.
	 */
	public static synchronized byte[] writeObject(Object o) throws Exception {
		ObjectOutputStream writeOut = new ObjectOutputStream(arrayOut);
		writeOut.writeObject(o);
		byte[] buf = arrayOut.toByteArray();
		writeOut.close();
		arrayOut.reset();
		return buf;
	}

	public static synchronized Object getObject(byte[] buf) throws Exception {
		ObjectInputStream ois = new ObjectInputStream(
				new ByteArrayInputStream(buf));
		Object o = ois.readObject();
		ois.close();
		return o;
	}

	private static final String newMsgTab = "newMsgTab";
	private static final String newMsgCount = "create table if not exists "
			+ newMsgTab + "(id integer primary key," + groupId
			+ " integer," + msgId + " integer);";
}
