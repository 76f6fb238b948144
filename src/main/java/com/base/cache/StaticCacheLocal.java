/*
 * Stores and restores one Java-serialized object per class name in a SQLite table, through a
 * single instance kept in a static field. It opens the same database file and table name as
 * CacheObjectManager, so a class saved by either is found under the same key by the other.
 * save(Class) instantiates the class and stores it; reset(Class) deserializes and returns the row
 * for that class name, or null.
 */
package com.base.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.interfaces.StaticCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class StaticCacheLocal implements StaticCache {
	private static StaticCache staticCache;
	private DB db;

	private StaticCacheLocal(Context context) {
		db = new DB(context);
	}

	public static StaticCache newStaticCache(Context conext) {
		if (staticCache == null)
			staticCache = new StaticCacheLocal(conext);
		return staticCache;
	}

	@Override
	public void save(Class<?> _class) {
		Object object = null;
		try {
			// Needs a public no-argument constructor; any failure becomes a RuntimeException.
			object = _class.getConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException("实例化" + _class.getName() + " 失败检查是否提供了默认构造函数");
		}
		// Any Serializable class is accepted; static fields are only kept when the class's own
		// serialization writes them, as SerializableStatic subclasses do.
		if (object instanceof Serializable) {
			Serializable buf = (Serializable) object;
			save(buf);
		} else {
			throw new RuntimeException("请实现" + Serializable.class.getName() + "接口");
		}
	}

	@Override
	public void restore(Class<?> _class) {
		db.getData(_class.getName());
	}

	@Override
	public void save(Serializable _object) {
		// A null object is ignored rather than stored.
		if (_object != null)
			db.updata(_object.getClass().getName(), _object);
	}

	@Override
	public <T extends Object> T reset(Class<T> _class) {
		@SuppressWarnings("unchecked")
		T t = (T) db.getData(_class.getName());
		return t;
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
		 * Same update-then-insert upsert as CacheObjectManager, but failures are printed instead
		 * of thrown, so the caller sees no error from a failed save.
		 */
		public void updata(String id, Serializable data) {
			try {
				cv.put(DATA, Utils.writeObject(data));
				int i = mdb.update(tabName, cv, ID + "=?", new String[] { id + "" });
				if (i <= 0) {// 更新失败 插入数据
					cv.put(ID, id);
					mdb.insert(tabName, null, cv);
				}
				cv.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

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
				// Returns null if nothing matches or the blob fails to deserialize.
				serializable = (Serializable) Utils.getObject(cursor.getBlob(cursor.getColumnIndex(DATA)));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();// 关闭指针
			}
			return serializable;
		}

		public void clearTable() {
			mdb.execSQL("delete from " + tabName + ";");
		}
	}

	private static class Utils {

		private static ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();

		/**
		 * The shared buffer is reset in finally after each write, so it is empty at the start of
		 * the next synchronized call.
		 */
		public static synchronized byte[] writeObject(Object o) throws Exception {
			try {
				ObjectOutputStream writeOut = new ObjectOutputStream(arrayOut);
				writeOut.writeObject(o);
				byte[] buf = arrayOut.toByteArray();
				writeOut.close();
				return buf;
			} finally {
				arrayOut.reset();// 置空流
			}
		}

		public static synchronized Object getObject(byte[] buf) throws Exception {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(buf));
			Object o = ois.readObject();
			ois.close();
			return o;
		}
	}
}
