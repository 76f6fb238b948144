/*
 * Key-value cache that stores Java-serialized objects as BLOBs in one SQLite table, keyed by a
 * string or by an object's class name. Public methods delegate to the DB helper, which serializes
 * through Utils on write and deserializes on read. One instance is kept in a static field.
 * save(Class) stores a fresh instance under its class name and reset(Class) reads it back, and
 * deserializing a SerializableStatic subclass writes its saved static fields back.
 */
package com.base.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.interfaces.CacheObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CacheObjectManager implements CacheObject {
	private static CacheObject staticCache;
	private DB db;

	private CacheObjectManager(Context context) {
		db = new DB(context);
	}

	/**
	 * Later calls return the cached instance and ignore their Context.
	 */
	public static CacheObject newCacheObjectManager(Context conext) {
		if (staticCache == null)
			staticCache = new CacheObjectManager(conext);
		return staticCache;
	}

	@Override
	public void save(Class<?> _class) {
		Object object = null;
		try {
			// Requires a public no-argument constructor; any failure, including an exception
			// thrown inside the constructor, becomes a RuntimeException.
			object = _class.getConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException("实例化" + _class.getName() + " 失败检查是否提供了默认构造函数");
		}
		// Only SerializableStatic subclasses are accepted, since their serialization carries
		// static fields; the row key is the class name that reset(Class) looks up.
		if (object instanceof SerializableStatic) {
			Serializable buf = (Serializable) object;
			save(buf);
		} else {
			throw new RuntimeException("请实现" + SerializableStatic.class.getName() + "接口");
		}
	}

	@Override
	public void restore(Class<?> _class) {
		db.getData(_class.getName());
	}

	@Override
	public void save(Serializable _object) {
		// The key is the runtime class name, so a subclass instance is stored under the subclass,
		// not a declared supertype.
		db.updata(_object.getClass().getName(), _object);
	}

	@Override
	public <T extends Object> T reset(Class<T> _class) {
		@SuppressWarnings("unchecked")
		T t = (T) db.getData(_class.getName());
		return t;
	}

	@Override
	public void put(String key, Serializable _object) {
		db.updata(key, _object);
	}

	@Override
	public Serializable get(String key) {
		return db.getData(key);
	}

	@Override
	public List<Serializable> getAll() {
		// Returns null, not an empty list, when the table has no rows.
		return db.getDataAll();
	}

	@Override
	public boolean clear(String key) {
		return db.delete(key);
	}

	@Override
	public void clear() {
		db.clearTable();
	}

	private static class DB extends SQLiteOpenHelper {
		private static final String DATABASE_NAME = "static_cache.db";
		private static final int DATABASE_VERSION = 0x01;
		private static final String tabName = "cache";
		private static final String ID = "class_name";
		private static final String DATA = "data";
		private static final String localStay = "stay";
		/**
		 * No column is unique, so one row per key holds only while every write goes through
		 * updata.
		 */
		private static final String createTab = "create table if not exists " + tabName + "(" + ID + " text not null," + DATA
				+ " blob,"+localStay+" blob);";
		// 封装 插入和更新行对象
		private ContentValues cv = new ContentValues();
		private SQLiteDatabase mdb;

		public DB(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			mdb = getWritableDatabase();// 可写 可读数据库
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(createTab);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int curVersion) {
		}

		/**
		 * Upsert: update changes every row whose key matches, and only when none match is ID added
		 * to the same ContentValues and a row inserted. Example: the first put("a", x) updates 0
		 * rows and inserts; a second put("a", y) updates 1 row and inserts nothing.
		 */
		public void updata(String id, Serializable data) {
			try {
				cv.put(DATA, Utils.writeObject(data));
				int i = mdb.update(tabName, cv, ID + "=?", new String[] { id + "" });
				if (i <= 0) {// 更新失败 插入数据
					cv.put(ID, id);
					mdb.insert(tabName, null, cv);
				}
			} catch (Exception e) {
				// Errors are rethrown unchecked; finally clears the shared cv either way so the
				// next call starts empty.
				throw new RuntimeException(e);
			} finally {
				cv.clear();
			}
		}

		public boolean delete(String id) {
			return mdb.delete(tabName, ID + "=?", new String[] { id }) > 0;
		}

		/**
		 * Returns null when no row matches or deserialization fails; with several matching rows
		 * only the first is read.
		 */
		public Serializable getData(String id) {
			Serializable serializable = null;
			Cursor cursor = mdb.query(tabName, null, ID + "=?", new String[] { id }, null, null, null);
			try {
				int size = cursor.getCount();
				if (size == 0) {
					return serializable;
				}
				// 得到首行
				cursor.moveToFirst();
				serializable = (Serializable) Utils.getObject(cursor.getBlob(cursor.getColumnIndex(DATA)));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();// 关闭指针
			}
			return serializable;
		}

		public List<Serializable> getDataAll() {
			List<Serializable> lstSerializables = null;
			Cursor cursor = mdb.query(tabName, null, null, null, null, null, null);
			try {
				int size = cursor.getCount();
				if (size == 0) {
					return lstSerializables;
				}
				lstSerializables = new ArrayList<Serializable>();

				// 得到首行
				cursor.moveToFirst();
				Serializable serializable;
				for (int i = 0; i < size; i++) {
					// A row that fails to deserialize is skipped, and the rows after it are still
					// read.
					try {
						serializable = (Serializable) Utils.getObject(cursor.getBlob(cursor.getColumnIndex(DATA)));
						lstSerializables.add(serializable);
					} catch (Exception e) {
						e.printStackTrace();
					}
					cursor.moveToNext();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();// 关闭指针
			}
			return lstSerializables;
		}

		public void clearTable() {
			mdb.execSQL("delete from " + tabName + ";");
		}
	}

	private static class Utils {

		private static ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();

		/**
		 * synchronized because every call shares one static buffer, reset before and after so no
		 * bytes from an earlier object end up in the result.
		 */
		public static synchronized byte[] writeObject(Object o) throws Exception {
			arrayOut.reset();
			ObjectOutputStream writeOut = new ObjectOutputStream(arrayOut);
			writeOut.writeObject(o);
			byte[] buf = arrayOut.toByteArray();
			writeOut.close();
			arrayOut.reset();// 置空流
			return buf;
		}

		/**
		 * Reading a SerializableStatic object runs its private readObject, which writes saved
		 * values into static fields.
		 */
		public static synchronized Object getObject(byte[] buf) throws Exception {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(buf));
			Object o = ois.readObject();
			ois.close();
			return o;
		}
	}
}
