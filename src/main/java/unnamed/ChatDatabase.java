/*
 * Moves chat records from the legacy group_session, group_msg and group_new_flag tables into
 * group_session_tab, group_msg_chat_tab and group_new_msg_tab, and can then empty the legacy
 * tables. One lazily created instance holds the SQLiteDatabase taken from DatabaseHelper and one
 * ContentValues buffer that all three migrate methods clear and refill for each row. The session
 * and message migrations deserialize each row's blob into ChatData and store it as a JSON string.
 * clearGroupTables has to run after the migrations: run first, it leaves them empty tables, which
 * they report as success.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.entitys.ChatData;

public class ChatDatabase {


	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	private static ChatDatabase instance;
	/**
	 * Reused for every insert; each loop pass clears it first, so a column from an earlier row or
	 * method cannot carry into the next insert.
	 */
	private ContentValues values;

	private ChatDatabase() {
		this.values   = new ContentValues();
		this.dbHelper = DatabaseHelper.getInstance();
		// Uses the helper's existing handle instead of opening one; every query, insert and delete
		// here goes through it.
		this.database = this.dbHelper.db;
	}

	public static ChatDatabase getInstance() {
		// Locking on the class makes the null check and the creation one step, so two threads
		// cannot each build an instance.
		synchronized (ChatDatabase.class) {
			if (instance == null)
				instance = new ChatDatabase();
		}

		return instance ;
	}

	/**
	 * Copies rows of the legacy group_session table into group_session_tab, storing the data as JSON.
	 */
	public boolean migrateGroupSessions() {
		Cursor cursor = null;

		try {
			cursor = this.database.query("group_session", null, null, null, null, null,
					null);

			int count = cursor.getCount();

			// An empty legacy table counts as a successful migration and inserts nothing.
			if (count == 0) {
				return true;
			}

			// The loop runs count times and moves the cursor on every path, including skipped
			// rows, so each row is read once.
			cursor.moveToFirst();

			for (int i = 0; i < count; i++) {
				int groupId = cursor.getInt(cursor.getColumnIndex("groupId"));

				// A blob that deserializes to null is skipped without an insert, and the method
				// still returns true.
				ChatData chatData =(ChatData) AppUtils.deserialize(cursor.getBlob(cursor.getColumnIndex("data")));
				
				if(chatData == null)
	        	{
	        		cursor.moveToNext();
	        		continue;
	        	}				
				
				this.values.clear();
				this.values.put("groupId", Integer.valueOf(groupId));
				this.values.put("data", JSON.toJSONString(chatData));

				// The insert result is not checked. A failure part-way returns false, and the caller
				// then rolls back the rows copied before it and keeps the legacy tables.
				this.database.insert("group_session_tab", null, this.values);

				cursor.moveToNext();
			}
			return true;
		}
		catch (Exception e)
		{
			// Any exception stops the copy at the current row and returns false; rows already
			// inserted are not removed here.
			e.printStackTrace();
			return false;
		}
		finally {
			// Runs on every exit, including the early return for an empty table, so the cursor is
			// always closed.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Copies rows of the legacy group_msg table into group_msg_chat_tab, storing the data as JSON.
	 */
	public boolean migrateGroupMessages()
	{
		Cursor cursor = null;

		try
		{
			cursor = this.database.query("group_msg", null, null, null, null, null, null);

			int count = cursor.getCount();

			if (count == 0) {
				return true;
			}

			cursor.moveToFirst();

			for (int i = 0; i < count; i++) {
				int groupId = cursor.getInt(cursor.getColumnIndex("groupId"));
				// msgId is copied along with groupId, so each target row keeps both ids.
				int msgId   = cursor.getInt(cursor.getColumnIndex("msgId"));

				ChatData chatData = (ChatData) AppUtils.deserialize(cursor.getBlob(cursor.getColumnIndex("data")));

				if (chatData == null)
				{
					cursor.moveToNext();
					continue;
				}

				this.values.clear();
				this.values.put("groupId", Integer.valueOf(groupId));
				this.values.put("msgId", Integer.valueOf(msgId));
				this.values.put("data", JSON.toJSONString(chatData));

				this.database.insert("group_msg_chat_tab", null, this.values);

				cursor.moveToNext();
			}
			return true;


		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Copies rows of the legacy group_new_flag table into group_new_msg_tab.
	 */
	public boolean migrateGroupNewFlags() {
		Cursor cursor = null;

		try {
			cursor = this.database.query("group_new_flag", null, null, null, null, null,
					null);

			int count = cursor.getCount();

			if (count == 0) {
				return true;
			}

			cursor.moveToFirst();

			// This table has no data blob, so each row copies only the two ids and no row is
			// skipped.
			for (int i = 0; i < count; i++) {
				int groupId = cursor.getInt(cursor.getColumnIndex("groupId"));
				int msgId   = cursor.getInt(cursor.getColumnIndex("msgId"));


				this.values.clear();
				this.values.put("groupId", Integer.valueOf(groupId));
				this.values.put("msgId", Integer.valueOf(msgId));

				this.database.insert("group_new_msg_tab", null, this.values);

				cursor.moveToNext();
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public final void clearGroupTables() {
		// Does nothing when the handle is null or closed; if one delete throws, the deletes after
		// it are skipped and the exception is only printed.
		if (this.database != null && this.database.isOpen()) {
			try {
				this.database.delete("group_session", null, null);
				this.database.delete("group_msg", null, null);
				this.database.delete("group_new_flag", null, null);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
