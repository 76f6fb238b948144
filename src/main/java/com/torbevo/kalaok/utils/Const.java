package com.torbevo.kalaok.utils;

import android.os.Environment;

import com.torbevo.kalaok.activitys.R;

import java.io.File;

/**
 * Server addresses, storage folders and the left menu rows.
 */
public class Const {

	/**
	 * The setting that names the API server, e.g. http://127.0.0.1:8080
	 */
	public static final String SERVER_PROPERTY = "kalaok.server";

	/** The HTTP proxy the system names (http.proxyHost, http.proxyPort), none when unset */
	public static final String PROXY_HOST = System.getProperty("http.proxyHost");
	public static final int PROXY_PORT = Integer.getInteger("http.proxyPort", 80);

	/** Left menu rows */
	public static final String[] mainMenuName = { "附近KTV", "附近唱友", "城市榜", "我的包厢" };
	public static final int[] mainMenuIcon = { R.drawable.menu_nearby_ktv,
			R.drawable.menu_nearby_person, R.drawable.menu_city_rank,
			R.drawable.menu_my_room };

	/** The app's folder on external storage */
	public static final String APP_DIR = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/Android/data/com.torbevo.kalaok/files/";
	/** Camera shots, crops, the update apk */
	public static final String transientPath = dir("transient");
	/** Face packs */
	public static final String facePath = dir("face");
	public static final String FACE_PATH = facePath;
	public static final String faceTempPath = dir("faceTemp");
	public static final String cachePicPath = dir("cachePic");
	public static final String PHOTO_DIR = dir("photo");
	public static final String CACHE_PATH = dir("cache");
	public static final String imageDir = dir("image");
	public static final String md5CacheDir = dir("md5Cache");
	public static final String framedPhotoDir = dir("framedPhoto");
	public static final String MV_TEMP_DIR = dir("mvTemp");
	/** The folders that clearing the cache deletes (SettingClearCacheTask): MV pictures, images, crops */
	public static final String m = CACHE_PATH;
	public static final String n = imageDir;
	public static final String o = md5CacheDir;
	public static final String u = framedPhotoDir;
	public static final String v = MV_TEMP_DIR;
	public static final String w = PHOTO_DIR;

	/** 日志的标签 */
	public static final String TAG = "KalaOK";
	/** 当前皮肤的名字 */
	public static final String skinName = "default";

	private static String webServiceAddress = "";
	/** Chat server, "host:port" in the setting kalaok.im */
	public static final String IM_PROPERTY = "kalaok.im";
	public static String imServiceHost;
	public static int imServicePort = 5222;

	/** Main API */
	public static String SERVER_URL;
	/** Uploads */
	public static String UPLOAD_IMAGE_URL;
	public static String URL_UPLOAD_IMAGE;
	public static String URL_UPLOAD_PHOTO;
	public static String avatarUploadUrl;
	public static String picShowUploadUrl;
	public static String UPLOAD_CALL_SEQ;

	static {
		refreshAddresses();
	}

	private static String dir(String name) {
		File f = new File(APP_DIR, name);
		f.mkdirs();
		return f.getPath() + "/";
	}

	public static void setWebServiceAddress(String address) {
		webServiceAddress = address == null ? "" : address;
	}

	public static void setImServiceAddress(String host, int port) {
		imServiceHost = host;
		imServicePort = port;
	}

	/**
	 * Derives the URLs from the address; the setting wins over an address set in code.
	 */
	public static void refreshAddresses() {
		String address = System.getProperty(SERVER_PROPERTY, webServiceAddress);
		if (address.endsWith("/")) {
			address = address.substring(0, address.length() - 1);
		}
		SERVER_URL = address + "/api";
		UPLOAD_IMAGE_URL = address + "/upload";
		URL_UPLOAD_IMAGE = UPLOAD_IMAGE_URL;
		URL_UPLOAD_PHOTO = UPLOAD_IMAGE_URL;
		avatarUploadUrl = UPLOAD_IMAGE_URL;
		picShowUploadUrl = UPLOAD_IMAGE_URL;
		UPLOAD_CALL_SEQ = UPLOAD_IMAGE_URL;
		String im = System.getProperty(IM_PROPERTY);
		if (im != null) {
			setImServiceAddress(im.substring(0, im.lastIndexOf(':')), Integer.parseInt(im.substring(im.lastIndexOf(':') + 1)));
		}
	}
}
