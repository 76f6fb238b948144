/*
 * Stores serialized objects as blobs in one SQLite table, keyed by a group name and a face code,
 * and reads them back as FaceDetailInfo. A single shared instance from newFaceDB opens a writable
 * connection in its constructor, and every query goes through that connection held in sql. insert
 * serializes with writeObject into a reused buffer. The readers deserialize with getObject and
 * drop rows that fail. close() releases the connection and sets sql to null, so open() must run
 * before any further query. The synchronized methods guard the shared cv and arrayOut fields.
 */
package com.torbevo.kalaok.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbevo.kalaok.entitys.FaceDetailInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaceDB extends SQLiteOpenHelper {

	private static final String dbName = "face2.db";
	private static final String tabName = "face";
	/**
	 * Cached instance built on the first newFaceDB call; reset() clears it so the next call builds
	 * a new helper.
	 */
	private static FaceDB db;
	private static final int version = 1;
	private SQLiteDatabase sql = null;
	private static final String groupName = "groupName";
	private static final String faceCode = "faceCode";
	private static final String faceData = "data";
	/**
	 * The id auto-increments, groupName and faceCode must be non-null, and the data blob may be
	 * null.
	 */
	private static final String createTab = "create table if not exists "
			+ tabName + "( id integer primary key autoincrement,"
			+ groupName + " text not null,"
			+ faceCode + " text not null,"
			+ faceData + " blob);";
	/**
	 * Reused by every insert; it is cleared before and after each row so values from one row never
	 * carry into the next.
	 */
	private ContentValues cv = new ContentValues();

	private ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();

	private FaceDB(Context context) {
		super(context, dbName, null, version);
		// Opening the writable database here runs onCreate on first use, so the table exists
		// before any query.
		sql = getWritableDatabase();
	}

	/**
	 * Returns the cached instance once it exists, so the context passed on later calls is ignored.
	 */
	public static FaceDB newFaceDB(Context cxt) {
		if (db == null) {
			db = new FaceDB(cxt);
		}
		return db;
	}

	public void reset() {
		db = null;
	}

	public SQLiteDatabase getSQLite() {
		return sql;
	}

	@Override
	public void onCreate(SQLiteDatabase db1) {
		db1.execSQL(createTab);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void insert(String _groupName, String _faceCode,
			Serializable data) {
		cv.clear();
		cv.put(groupName, _groupName);
		cv.put(faceCode, _faceCode);
		// If serialization throws, the row is still inserted without a data column, leaving its
		// blob null; the readers later skip such rows.
		try {
			cv.put(faceData, writeObject(data));
		} catch (Exception e) {
			e.printStackTrace();
		}
		sql.insert(tabName, null, cv);
		cv.clear();
	}

	/**
	 * Returns null when the table has no rows, but an empty list when rows exist and none
	 * deserialize; for example, two rows with null blobs give an empty list.
	 */
	public synchronized List<FaceDetailInfo> getFaceGroup() {
		Cursor cursor = sql.query(tabName, null,
				null, null, null, null, null);
		List<FaceDetailInfo> list = new ArrayList<FaceDetailInfo>();
		try {
			int count = cursor.getCount();
			if(count == 0){
				return null;
			}
			cursor.moveToFirst();
			byte[] buf = null;
			FaceDetailInfo info = null;
			for (int i = 0; i < count; i++) {
				buf = cursor.getBlob(cursor.getColumnIndex(faceData));
				if(buf != null){
					try {
						// Rows that fail to deserialize are skipped.
						info = (FaceDetailInfo) getObject(buf);
					} catch (Exception e) {
						info = null;
					}
					if(info != null){
						list.add(info);
					}
				}
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		return list;
	}
	/**
	 * Same walk as getFaceGroup(), limited to rows whose groupName equals the argument; an unknown
	 * group returns null.
	 */
	public synchronized List<FaceDetailInfo> getFaceGroup(String _groupName) {
		Cursor cursor = sql.query(tabName, null, groupName+"=?",
				new String[] { _groupName }, null, null, null);
		List<FaceDetailInfo> list = new ArrayList<FaceDetailInfo>();
		try {
			int count = cursor.getCount();
			if(count == 0){
				return null;
			}
			cursor.moveToFirst();
			byte[] buf = null;
			FaceDetailInfo info = null;
			for (int i = 0; i < count; i++) {
				buf = cursor.getBlob(cursor.getColumnIndex(faceData));
				if(buf != null){
					try {
						info = (FaceDetailInfo) getObject(buf);
					} catch (Exception e) {
						info = null;
					}
					if(info != null){
						list.add(info);
					}
				}
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		return list;
	}
	public synchronized boolean checkGroup(String _groupName) {
		Cursor cursor = sql.query(tabName, null,groupName+"=?",
				new String[] { _groupName }, null, null, null);
		try {
			// True when at least one row has this group name.
			return cursor.getCount() != 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Only the first matching row is read; returns null when no row matches or when its blob is
	 * null or fails to deserialize.
	 */
	public synchronized FaceDetailInfo getFaceDetailInfo(String _faceCode) {
		Cursor cursor = sql.query(tabName, null, faceCode+"=?",
				new String[] { _faceCode }, null, null, null);
		FaceDetailInfo info = null;
		try {
			int count = cursor.getCount();
			if(count == 0){
				return null;
			}
			cursor.moveToFirst();
			try{
				byte[] buf = cursor.getBlob(cursor.getColumnIndex(faceData));
				info = (FaceDetailInfo) getObject(buf);				
			}catch (Exception e) {
				
			}
		} finally {
			cursor.close();
		}
		return info;
	}

	public synchronized boolean delGroup(String _groupName) {
		// Removes every row in the group; the result is true if any row was deleted.
		int count = sql.delete(tabName, groupName+"=?", new String[] {_groupName});
		return count > 0;
	}

	/**
	 * Reopens the connection after close(), which clears sql.
	 */
	public void open() {
		if (sql == null) {
			sql = getWritableDatabase();
		}

	}

	@Override
	public void close() {
		// Setting sql to null is what lets open() create a new connection.
		if (sql != null) {
			sql.close();
			sql = null;
		}
	}

	private synchronized byte[] writeObject(Object o) throws Exception {
		ObjectOutputStream writeOut = new ObjectOutputStream(arrayOut);
		writeOut.writeObject(o);
		byte[] buf = arrayOut.toByteArray();
		writeOut.close();
		// Emptying the shared buffer keeps the next object from starting with this object's bytes.
		arrayOut.reset();
		return buf;
	}

	/**
	 * Reads exactly one object; malformed bytes throw, and each caller catches the exception.
	 */
	private synchronized Object getObject(byte[] buf) throws Exception {
		ObjectInputStream ois = new ObjectInputStream(
				new ByteArrayInputStream(buf));
		Object o = ois.readObject();
		ois.close();
		return o;
	}

}
