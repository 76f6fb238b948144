/*
 * Static helpers shared across the app: a face (emoticon) loader, login checks and logout, toasts,
 * an input clear-button binder, an asset config reader and analytics events. On the first run,
 * faces are copied from assets into the files directory and FaceDB. loadFace then fills the shared
 * faceInfos map from the database, and pushFace turns bitmaps into drawables sized by faceWidth.
 * Login state is read from BaseData's static header and user, and quitUser resets them before
 * clearing stored preferences and services. Two thread pools are exposed for callers to submit
 * background work.
 */
package com.torbevo.kalaok.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.base.lang.ThreadManager;
import com.base.tools.FileUtils;
import com.base.tools.LengthUtils;
import com.torbevo.kalao.weibo.sina.PreferenceUtil;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.data.FaceDB;
import com.torbevo.kalaok.data.RoomDataManager;
import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.im.IMService;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.tools.Tools;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 项目主要的引擎
 */
public class AppEngine {

	/**
	 * 业务线程
	 */
	public static ThreadManager threadServer = ThreadManager
			.newThreadPool(2, 6);
	/**
	 * 资源线程
	 */
	public static ThreadManager resThreadServer = ThreadManager.newThreadPool(
			1, 3, 1000 * 30L);

	/**
	 * Face entries keyed by their code, such as "J005", and filled by loadFace; it is a Hashtable,
	 * so each call is synchronized, and a later load overwrites an entry with the same code.
	 */
	public static Map<String, FaceDetailInfo> faceInfos = new Hashtable<String, FaceDetailInfo>();

	/**
	 * Bounds size in pixels used by getFaceDrawable; changing it affects only drawables sized
	 * afterwards, not ones already built.
	 */
	public static int faceWidth = 25;

	// -------------------------------加载表情-----------------------------------

	public static Drawable pushFace(String code, Bitmap bm) {
		// Wraps the bitmap and gives it the shared face bounds so it can be drawn inline with
		// text.
		Drawable drawable = new BitmapDrawable(bm);
		getFaceDrawable(drawable);
		return drawable;
	}

	public static Drawable pushFace(Bitmap bm) {
		Drawable drawable = new BitmapDrawable(bm);
		getFaceDrawable(drawable);
		return drawable;
	}

	public static void getFaceDrawable(Drawable drawable) {
		// With faceWidth 25 this sets left 2, top 0, right 25, bottom 25, a 23 by 25 pixel area,
		// set in place on the given drawable.
		drawable.setBounds(2, 0, faceWidth, faceWidth);
	}

	private static void setDefFacePath(Context context) {
		// 删除之前的表情包
		File file = context.getFilesDir();
		// The old "defFace" folder is removed on every call, before the "defFace2" check runs.
		File dirFile = new File(file.getPath() + "/defFace");
		if (dirFile.exists()) {
			// 删除全部子目录
			FileUtils.delFolder(dirFile.getPath());
		}

		File file1 = context.getFilesDir();
		File dirFile1 = new File(file1.getPath() + "/defFace2");
		// An existing "defFace2" folder marks a finished copy, so assets and database are left
		// alone; the catch below deletes the folder on failure so this check does not pass next
		// time.
		if (dirFile1.exists()) {
			return;
		}
		// Names are read once before the loop; codes missing from the file get a null name.
		Map<String, String> map = paserDefFaceName(context);
		dirFile1.mkdirs();
		try {
			byte[] buffer = new byte[1024 * 4];
			// Assets are numbered 1 to 51; any failure stops the loop, leaving the faces already
			// copied in the database and removing the folder so the copy runs again next time.
			for (int i = 1; i <= 51; i++) {
				// For i = 5 the asset is "jb05.png" and the code below is "J005"; two-digit and
				// three-digit zero padding keep the two in step.
				String eName = ("jb" + String.format("%1$,02d", i) + ".png");
				File file2 = new File(dirFile1.getPath() + "/" + eName);
				InputStream inputStream = context.getAssets().open(eName);
				OutputStream out = null;
				try {
					out = new FileOutputStream(file2);
					copy(buffer, inputStream, out);
				} finally {
					inputStream.close();
					if (out != null) {
						out.close();
					}
				}

				FaceDetailInfo faceInfo = new FaceDetailInfo();
				faceInfo.code = "J" + String.format("%1$,03d", i);
				faceInfo.name = map.get(faceInfo.code);
				faceInfo.localPath = file2.getPath();

				// The row is stored in the "defFace2" group with the face code as its key.
				FaceDB fdb = FaceDB.newFaceDB(context);
				fdb.insert("defFace2", faceInfo.code, faceInfo);
			}
		} catch (Exception e) {
			LogUtil.println(e);
			FileUtils.delFolder(dirFile1.getPath());
		}
	}

	/**
	 * Reads face_key_data.txt as UTF-8 lines of comma-separated fields and maps the second field
	 * to the first, so "smile,J005" puts J005 to smile; lines with fewer than two fields are
	 * skipped, and a read error returns what was parsed so far.
	 */
	private static Map<String, String> paserDefFaceName(Context context) {
		Map<String, String> foldMap = new Hashtable<String, String>();
		BufferedReader bufReader = null;
		try {
			bufReader = new BufferedReader(new InputStreamReader(context
					.getAssets().open("face_key_data.txt"), "UTF-8"));
			String buf = bufReader.readLine();
			while (buf != null) {
				String[] data = buf.split(",");
				if (data.length >= 2) {
					foldMap.put(data[1], data[0]);
				}
				buf = bufReader.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return foldMap;
	}

	/**
	 * Copies in chunks of the given buffer's size until read returns -1, then closes both streams.
	 */
	private static void copy(byte[] buffer, InputStream in, OutputStream out)
			throws Exception {
		int len = in.read(buffer);
		while (len != -1) {
			out.write(buffer, 0, len);
			len = in.read(buffer);
		}
		in.close();
		out.close();
	}

	public static void loadFace(Context context) {
		// Runs the one-time asset copy first so the database holds the default faces before they
		// are read back.
		setDefFacePath(context);
		FaceDB faceDB = FaceDB.newFaceDB(context);
		// 循环加载表情数据
		List<FaceDetailInfo> datas = faceDB.getFaceGroup();
		// Rows are added without clearing faceInfos, so repeated loads merge rather than replace.
		if (datas != null && datas.size() != 0) {
			for (FaceDetailInfo data : datas) {
				faceInfos.put(data.code, data);
			}
		}
	}

	/**
	 * 检查用户是否登录
	 */
	public static boolean isLogin() {
		// A uid of 1 is the value BaseData.isTraveler treats as a traveler, so a traveler counts
		// as logged out; anyone else also needs a non-empty token.
		if (BaseData.postHeader == null || BaseData.myInfo == null
				|| BaseData.myInfo.uid == 1) {
			return false;
		} 
		return LengthUtils.isNotEmpty(BaseData.myInfo.utoken);
	}

	public static void quitUser(Context context) {
		if (Config.isQQ) {
			Config.isQQ = true;
		}
		if (Config.isSina) {
			Config.isSina = true;
		}
		// A fresh UserInfo replaces the signed-in user, and its uid and token are copied into the
		// shared header so later requests carry the default identity; postHeader must be non-null
		// here.
		BaseData.myInfo = new UserInfo();
		BaseData.postHeader.uid = BaseData.myInfo.uid +"";
		BaseData.postHeader.utoken = BaseData.myInfo.utoken;
		SharedPreferences shared = context.getSharedPreferences("user_table",
				Context.MODE_PRIVATE);
		// Both the stored user and the cached third-party login are cleared; commit writes
		// synchronously.
		shared.edit().clear().commit();
		SharedPreferences sharedother = context.getSharedPreferences(
				"cacheOtherLogin", Context.MODE_PRIVATE);
		sharedother.edit().clear().commit();
		PreferenceUtil.getInstance(context).clear();
		// 注销IM
		IMService.newIMService().closeService();
		RoomDataManager.clearGiftInfo(context);// 清除礼物缓存

		// 退出登录时清除缓存的用户数据
		AppService.logoutUserCache(context);

		// Receivers for this action are told the user has quit, after all local state has been
		// cleared.
		context.sendBroadcast(new Intent("com.torbevo.kalaok.activitys.quit"));
	}

	public static boolean isLogin(Context context) {
		if (BaseData.postHeader == null || BaseData.myInfo == null
				|| BaseData.myInfo.uid == 1) {
			// Only the missing-data or traveler case opens the login screen; an empty token
			// returns false without opening it.
			LoginActivity.startActivity(context);
			return false;
		}
		if(!LengthUtils.isNotEmpty(BaseData.myInfo.utoken)){
			return false;
		}
		return true;
	}

	/**
	 * 显示Toast
	 */
	public static void toastShow(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示Toast
	 */
	public static void toastShowLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示Toast
	 */
	public static void toastShow(Context context, int message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void loadMoreToast(Context context, int ds) {
		// Only the value 106 shows the last-page toast; any other value does nothing.
		if (ds == 106) {
			toastShow(context, "已是最后一页！");
		}
	}

	/**
	 * 动态添加清除按键
	 * 
	 * @param context
	 * @param id 输入框的id
	 * @param clear 清除按键的id
	 */
	public static void clearEdit(Activity context, int id,
			int clear) {
		final EditText edit = (EditText) context.findViewById(id);
		final View view = context.findViewById(clear);
		// The clear button starts hidden and the watcher shows it while the field has text. A
		// click empties the field, which makes the watcher hide the button again. Both ids must
		// resolve in the activity's layout.
		view.setVisibility(View.INVISIBLE);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit.setText("");
			}
		});
		edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (edit.length() > 0) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	// ----------------读配置文件属性

	/**
	 * 获取assets中的配置文件属性
	 * 
	 * @param context
	 * @param key
	 */
	public static final String getAssetsProperty(Context context,
			final String key) {
		// config.txt is read from assets on every call and parsed as a Java Properties file, so
		// each key=value line can be looked up by key.
		final String fileName = "config.txt";
		final Properties props = new Properties();
		InputStream in = null;
		ByteArrayInputStream bin = null;
		byte[] data = null;
		try {
			in = context.getAssets().open(fileName);
			data = Tools.convertToBytes(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			bin = new ByteArrayInputStream(data);
			props.load(bin);
			// A key absent from the file yields "" rather than null.
			final String value = props.getProperty(key, "");
			return value;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bin != null) {
				try {
					bin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	public static void addUmAction(Context context, String what, String way) {
		// Records an analytics event whose id is the given string.
		MobclickAgent.onEvent(context, what);
	}

	public static void addUmAction(Context context, int what, int way) {
		// The event id is the string resource whose id is passed in.
		MobclickAgent.onEvent(context, context.getResources().getString(what));
	}

	
}
