/*
 * Stores the latest response body per url in a SQLite table so DataLoader can show it before a
 * fresh request finishes. One shared instance, made by newDataLoaderDB, keeps a writable database
 * open. Its synchronized methods share one ContentValues buffer, which each of them clears before
 * use. load calls getCache for the previous body and updata to store the new one, which updates
 * the matching row or inserts one.
 */
package com.base.parser.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/***
 * 网络数据缓存数据库
 */
public class DataLoaderDB extends SQLiteOpenHelper {
		/**
		 * url is the primary key, so the table holds at most one row per url whatever the page.
		 */
		private static final String createTab="create table if not exists net_cache(url text primary key,page text,content text,_time  INTEGER);";
	
		private static final String dbName="net_cache_db.db";
		private static final int version=2;
		private static final String tabName="net_cache";
		private static final String ID="url";
		private static final String PAGE="page";
		private static final String DATA="content";
		private static final String time="_time";
	    /**
	     * Reused by insert and updata, which are synchronized so only one of them fills it at a
	     * time.
	     */
	    private ContentValues cv=new ContentValues();
		private SQLiteDatabase mdb;

		private static DataLoaderDB db;

		private DataLoaderDB(Context context) {
			super(context, dbName, null, version);
			mdb=this.getWritableDatabase();
		}

	    /**
	     * Later calls ignore their Context and return the first instance.
	     */
	    public static DataLoaderDB newDataLoaderDB(Context context){
		    if(db==null) db=new DataLoaderDB(context);
	    	return db;
	    }

		@Override
		public void onCreate(SQLiteDatabase db) {
            db.execSQL(createTab);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

		/***
		 * 删除
		 * @param url
		 */
		public synchronized boolean deleteLine(String url,String page){
			// With a null page every row for the url matches. Returns true when at least one row
			// was removed.
			return mdb.delete(tabName, page==null?(ID+"=?"):(ID+"=? AND "+PAGE+"=?"), 
					page==null?new String[]{url}:new String[]{url,page})>0;
		}
		
		/***
		 * 根据url读取缓存
		 * @param id
		 * @return
		 */
		public synchronized DataLoaderDB.DataNetDBInfo getCache(String id,String page){
			 // A null page matches on url alone, so a row stored with any page is returned.
			 Cursor cursor=mdb.query(tabName, null, page==null?(ID+"=?"):(ID+"=? AND "+PAGE+"=?"),
					 page==null?new String[]{id}:new String[]{id,page}, null, null, null);
        	try{
				int count=cursor.getCount();
        		if(count==0) return null;
				cursor.moveToFirst();
        		DataLoaderDB.DataNetDBInfo data=new DataLoaderDB.DataNetDBInfo();
        		// page is not read back; url is the requested key.
        		data.url=id;

        		// _time is written as a decimal string; SQLite's INTEGER affinity stores it as a
        		// number, which getLong reads.
        		data.time=cursor.getLong(cursor.getColumnIndex(time));
        		data.msg=cursor.getString(cursor.getColumnIndex(DATA));
				return data;
        	}catch(Exception e){return null;}
        	finally{cursor.close();}
		}

		/***
		 * 直接插入，适应当前不存在缓存情况
		 * @param id
		 * @param msg
		 * @param page
		 * @return
		 */
		public synchronized boolean insert(String id,String page,String msg){
			boolean isOk=false;
        	try{
				cv.clear();
				cv.put(DATA, msg);
				if(page!=null) cv.put(PAGE, page);
				cv.put(time, System.currentTimeMillis()+"");
				cv.put(ID, id);
				// insert returns -1 on failure, such as a url that already exists, so isOk becomes
				// false.
				isOk=mdb.insert(tabName, null, cv)!=-1;
            }catch(Exception e){}
			return isOk;
		}

		/****
		 * 更新数据，不存在时插入
		 * @param id
		 * @param msg
		 * @param page
		 * @return 更新已有记录时为真，插入新记录或出错时为假
		 */
		public synchronized boolean updata(String id,String page,String msg){
        	try{

				cv.clear();
				cv.put(DATA, msg);
				cv.put(time, System.currentTimeMillis()+"");
				// Matches rows by the same url and page rule as getCache. Only when no row matches
				// are url and page added and a new row inserted.
				int line= mdb.update(tabName, cv, page==null?(ID+"=?"):(ID+"=? AND "+PAGE+"=?"), 
						page==null?new String[]{id}:new String[]{id,page});
				if(line>0) return true;
				cv.put(ID, id);
				if(page!=null) cv.put(PAGE, page);
				mdb.insert(tabName, null, cv);
        		// Returns false here even when the insert succeeds.
        		return false;
            }catch(Exception e){
				cv.clear();
				return false;
			}finally { cv.clear();}
		}

		/****
		 * 清空缓存数据
		 */
		public synchronized void clearAll(){
			mdb.execSQL("DELETE FROM "+tabName);
		}

		public static class DataNetDBInfo {
			public String url; 					//关键字列
			public long time;					//修改时间
			public String msg;
		}

}
