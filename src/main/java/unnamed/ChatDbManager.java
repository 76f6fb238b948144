/*
 * Stores group chat data in SQLite as fastjson strings of ChattingData, in three tables.
 * group_session_tab holds one row per group, group_msg_chat_tab holds message rows tagged with
 * groupId and msgId, and group_new_msg_tab holds one row per new-message flag. A single lazily
 * built instance creates the tables, runs a one-time move of rows out of ChatDatabase, and then
 * serves save, update, delete, count and paged-load calls over one shared db handle. Every write
 * runs in a transaction that commits only if setTransactionSuccessful is reached, and most methods
 * are synchronized on the instance. close() tears the instance down, so the next getInstance()
 * starts over.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.iflytek.chat.entitys.ChattingData;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ChatDbManager {

    /**
     * Taken from DatabaseHelper in the constructor and set to null by close(), so this instance
     * cannot be used after close().
     */
    SQLiteDatabase db;
    /**
     * Created lazily by getInstance() and reset to null by close().
     */
    private static ChatDbManager instance;

    private DatabaseHelper helper = DatabaseHelper.getInstance();
    /**
     * Shared ContentValues used by deleteSession; the other writers build their own local values
     * instead.
     */
    ContentValues values = new ContentValues();

    private ChatDbManager() {
        db = helper.database;
        // Table creation runs in its own transaction and commits before the migration starts;
        // CREATE ... IF NOT EXISTS makes it a no-op when the tables already exist.
        db.beginTransaction();
        try {
            // 群体聊天table
            db.execSQL("create table if not exists group_session_tab( groupId integer primary key,data blob);");
            // Rows get an autoincrement id, so the schema does not make a groupId and msgId pair
            // unique and the same pair can be stored twice.
            db.execSQL("create table if not exists group_msg_chat_tab(id integer primary key autoincrement,groupId integer,msgId integer,data blob);");
            // Each row marks one new message for a group, and the counting methods count these
            // rows.
            db.execSQL("create table if not exists group_new_msg_tab(id integer primary key,groupId integer,msgId integer);");

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        ChatDatabase chatDatabase = ChatDatabase.getInstance();
        // 群体聊天: the legacy tables are cleared only when all three copied whole; else nothing
        // is copied and they are kept.
        db.beginTransaction();
        try {
            // The && chain short-circuits: once a step returns false, the later steps and the
            // clear are skipped, and the transaction ends without being marked successful.
            if (chatDatabase.migrateGroupSessions() && chatDatabase.migrateGroupMessages()
                    && chatDatabase.migrateGroupNewFlags()) {
                chatDatabase.clearGroupTables();
                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Locking on the class object makes the null check and construction atomic, so concurrent
     * first calls build only one instance; the constructor's table setup and migration run while
     * the lock is held.
     */
    public static ChatDbManager getInstance() {
        synchronized (ChatDbManager.class) {
            if (null == instance) {
                instance = new ChatDbManager();
            }
        }
        return instance;
    }

    /**
     * Upsert: the JSON is first written over the row for sessionId, and when no row was updated,
     * groupId is added and a new row is inserted. Any exception is swallowed, so the transaction
     * ends unmarked and the method still returns normally.
     */
    public synchronized void saveSession(long sessionId, ChattingData data) {
        ContentValues values = new ContentValues();
        String table = "group_session_tab";
        String key = "groupId";

        try {
            db.beginTransaction();

            values.put("data", JSON.toJSONString(data));
            int rows = db.update(table, values, key + "=?", new String[]{ String.valueOf(sessionId) });
            if (0 >= rows) {
                values.put(key, sessionId);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Overwrites the data of rows whose groupId and msgId both match the message. When none match,
     * nothing is inserted, unlike saveSession.
     */
    public synchronized void updateMessage(ChattingData data) {
        ContentValues content = new ContentValues();
        String table = "group_msg_chat_tab";

        try {
            db.beginTransaction();
            content.put("data", JSON.toJSONString(data));
            db.update(table, content, "groupId=? and msgId=?",
                    new String[]{data.groupId, String.valueOf(data.msgId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes only the session row; the group's messages and new-message flags stay until
     * deleteGroupMessages and deleteNewMessages are called.
     */
    public synchronized void deleteSession(long sessionId) {
        values.clear();
        String table = "group_session_tab";
        values.put("groupId", sessionId);
        String key = "groupId";
        db.beginTransaction();
        try {
            db.delete(table, key + "=?", new String[]{String.valueOf(sessionId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void deleteGroupMessages(long groupId) {
        String table = "group_msg_chat_tab";
        db.beginTransaction();
        try {
            db.delete(table, "groupId=?", new String[]{String.valueOf(groupId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Matches on msgId alone, so rows with this msgId are deleted in every group.
     */
    public synchronized void deleteMessageByMsgId(long messageId) {
        String table = "group_msg_chat_tab";
        db.beginTransaction();

        try {
            db.delete(table, "msgId=?", new String[]{String.valueOf(messageId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every flag row of the group, which brings getNewMessageCount for it to zero.
     */
    public void deleteNewMessages(long sessionId) {
        String table = "group_new_msg_tab";
        db.beginTransaction();
        try {
            db.delete(table, "groupId=?", new String[]{String.valueOf(sessionId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Like deleteMessageByMsgId, the lookup ignores groupId: it is true when any group holds a row
     * with this msgId.
     */
    public synchronized boolean hasMessage(long messageId) {
        Cursor cursor = null;
        try {
            db.beginTransaction();
            cursor = db.query("group_msg_chat_tab", null, "msgId=?",
                    new String[]{String.valueOf(messageId)}, null, null, null);
            db.setTransactionSuccessful();

            return cursor.getCount() > 0;
        } finally {
            cursor.close();
            db.endTransaction();
        }
    }

    /**
     * Maps groupId to the parsed ChattingData for every session row; groupId is the primary key,
     * so keys never collide. A parse error, or a null result that Hashtable.put rejects, ends the
     * loop and returns the rows read before it.
     */
    public synchronized Hashtable<Long, ChattingData> loadSessions() {
        Hashtable<Long, ChattingData> map = new Hashtable<Long, ChattingData>();
        Cursor cursor = db.query("group_session_tab", null, null, null, null, null, null);

        try {
            int count = cursor.getCount();

            if (count != 0) {
                cursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    long id = cursor.getLong(cursor.getColumnIndex("groupId"));
                    ChattingData chattingData = JSON.parseObject(cursor.getString(cursor.getColumnIndex("data")),
                            ChattingData.class);
                    map.put(id, chattingData);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return map;
    }

    /**
     * Pages hold 20 rows, as in loadMessages, and the count is rounded up. For example, 45 rows
     * gives 45 / 20F = 2.25, which rounds up to 3, 40 rows gives 2, and no rows gives 0.
     */
    public int getPageCount(long targetId, int targetType) {
        Cursor cursor1 = db.query("group_msg_chat_tab", null, "groupId=?",
                new String[]{targetId + ""}, null, null, null);
        double pageCount = 0;
        try {
            int count = cursor1.getCount();
            pageCount = (Math.ceil(count / 20F));
        } finally {
            cursor1.close();
        }

        return (int) pageCount;
    }

    /**
     * page is 1-based: rows are read at offset (page - 1) * 20 with limit 20, so page 3 covers the
     * 41st to 60th matching rows. Returns null for page 0 or below and for an empty page; a parse
     * error is printed and the rows read so far are returned.
     */
    public synchronized List<ChattingData> loadMessages(long groupId, int targetType, int page) {
        List<ChattingData> data = null;
        if (page <= 0) {
            return data;
        }
        data = new ArrayList<ChattingData>();
        Cursor cursor = db.rawQuery("select  * from group_msg_chat_tab where groupId=?"
                + "  limit ?,?", new String[]{String.valueOf(groupId), String.valueOf((page - 1) * 20),
                String.valueOf(20)});
        try {
            int count = cursor.getCount();

            if (count == 0) {
                return null;
            }
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                ChattingData chattingData = JSON.parseObject(cursor.getString(cursor.getColumnIndex("data")),
                        ChattingData.class);
                data.add(chattingData);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        } finally {
            cursor.close();
        }

        return data;
    }

    /**
     * Counts one group's flag rows. The count is read in finally, before the cursor is closed and
     * the transaction ends.
     */
    public int getNewMessageCount(long groupId) {
        Cursor cursor = null;
        int count = 0;

        db.beginTransaction();
        try {
            cursor = db.query("group_new_msg_tab", null, "groupId=?", new String[]{String.valueOf(groupId)}, null, null,
                    null);
            db.setTransactionSuccessful();
        } finally {
            count = cursor.getCount();
            cursor.close();
            db.endTransaction();
        }
        return count;
    }

    /**
     * Same count taken over the flag rows of every group, giving the total across groups.
     */
    public synchronized int getTotalNewMessageCount() {
        Cursor cursor = null;
        int count = 0;

        db.beginTransaction();
        try {
            cursor = db.query("group_new_msg_tab", null, null, null, null, null, null);
            db.setTransactionSuccessful();
        } finally {
            try {
                count = cursor.getCount();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
            db.endTransaction();
        }
        return count;
    }

    /**
     * Closes the handle, releases the helper and drops the singleton, so the next getInstance()
     * builds a new manager and reruns table creation and the migration.
     */
    public synchronized void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        DatabaseHelper.release();
        db = null;
        instance = null;
    }
}
