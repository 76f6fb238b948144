/*
 * Lazily opens one FaceDB on the application context and shares its SQLite connection through
 * database and db, which hold the same object. The face methods forward to FaceDB. release resets
 * the FaceDB and drops the singleton, so the next getInstance builds a fresh one. Callers that
 * kept the old instance or its connection still hold those old references.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.data.FaceDB;
import com.torbevo.kalaok.entitys.FaceDetailInfo;

import java.util.List;

/**
 * 本地数据库：表情表在 FaceDB 里，聊天表也建在同一个连接上（database 与 db 是同一个）
 */
public final class DatabaseHelper {

	private static DatabaseHelper instance;

	private final FaceDB faceDB;
	public final SQLiteDatabase database;
	public final SQLiteDatabase db;

	private DatabaseHelper() {
		faceDB = FaceDB.newFaceDB(KtvApplication.getAppContext());
		database = faceDB.getSQLite();
		// db is an alias of database. Both fields are final, so they stay the same connection for
		// the life of this instance.
		db = database;
	}

	public static synchronized DatabaseHelper getInstance() {
		if (instance == null) {
			instance = new DatabaseHelper();
		}
		return instance;
	}

	/**
	 * 下次 getInstance 时重新打开
	 */
	public static synchronized void release() {
		if (instance != null) {
			instance.faceDB.reset();
			instance = null;
		}
	}

	public FaceDetailInfo findFaceDetail(String faceCode) {
		return faceDB.getFaceDetailInfo(faceCode);
	}

	public boolean hasGroup(String group) {
		return faceDB.checkGroup(group);
	}

	public boolean deleteGroup(String group) {
		return faceDB.delGroup(group);
	}

	public void saveFace(String group, String faceCode, FaceDetailInfo info) {
		faceDB.insert(group, faceCode, info);
	}

	public List<FaceDetailInfo> loadFaces(String group) {
		return faceDB.getFaceGroup(group);
	}
}
