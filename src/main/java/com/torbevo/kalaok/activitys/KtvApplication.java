/*
 * Process-wide application object holding shared state. onCreate stores the instance, takes the
 * default EventBus and sets up the image cache on Const.cachePicPath; the static getters return
 * null before that. Pages register through addPack and removePack, and destroyMap finishes them
 * and drops the user bitmap and sliding menu. relogin and logout both end in handleRoomError.
 */
package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.base.cache.bitmap.ImageCacheManager;
import com.base.views.SlidingMenu;
import com.iflytek.onlinektv.song.SongList;
import com.torbevo.kalaok.utils.Const;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.SongDownloader;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * 应用程序对象
 */
public class KtvApplication extends Application {

	/**
	 * Set once in onCreate; getInstance, getAppContext and getContext all return it.
	 */
	private static KtvApplication instance;

	/**
	 * 全局事件总线（即 EventBus.getDefault()）
	 */
	public EventBus eventBus;
	/** 包厢页登录提示按钮的文字，服务器下发时才有 */
	public unnamed.UbdConfig ubdConfig;

	/**
	 * 当前用户的圆形头像，退出登录时置空
	 */
	public Bitmap userBitmap;

	/**
	 * MainActivity 的侧滑菜单，由 MainActivity 创建后设置
	 */
	public SlidingMenu slidingMenu;

	/**
	 * 相册有改动（上传、删除、排序），个人资料页回来时需要刷新
	 */
	public boolean photoOrder = false;

	/**
	 * addPack 登记的页面，destroyMap 时一起关闭
	 */
	private List<Activity> packs = new ArrayList<Activity>();

	/**
	 * 线上包厢点的歌的文件所在的目录
	 */
	public static final String USB_PATH = SongDownloader.SONG_DIR;

	/**
	 * 自己在线上包厢点的歌
	 */
	private static SongList songList = new SongList();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		eventBus = EventBus.getDefault();
		ImageCacheManager.newImageCacheManager(Const.cachePicPath);
	}

	public static KtvApplication getInstance() {
		return instance;
	}

	public static SongList getSongList() {
		return songList;
	}

	public static Context getAppContext() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	/**
	 * 登记一个页面，退出应用时由 destroyMap 关闭
	 */
	public synchronized void addPack(Activity activity) {
		// A page already registered is not added twice.
		if (!packs.contains(activity)) {
			packs.add(activity);
		}
	}

	public synchronized void removePack(Activity activity) {
		packs.remove(activity);
	}

	/**
	 * 关闭所有登记的页面，并释放头像和菜单
	 */
	public synchronized void destroyMap() {
		// packs is copied and cleared before finishing pages, so a finish path that calls
		// removePack does not change the list being iterated. The lock is reentrant, so such a
		// call on the same thread does not block.
		List<Activity> buf = new ArrayList<Activity>(packs);
		packs.clear();
		for (Activity activity : buf) {
			// Pages already finishing are skipped.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		userBitmap = null;
		slidingMenu = null;
	}

	/**
	 * 服务器说绑定的房间已失效（108、109、112）：退出房间并提示
	 */
	public void handleRoomError() {
		UserSession.clearRoom();
		ToastUtil.show(R.string.room_is_invalid);
	}

	/**
	 * 房间要重新进入，同 handleRoomError
	 */
	public void relogin() {
		handleRoomError();
	}

	/**
	 * 播控、聊天收到同样的结果码（108、109、112）时调用，同 handleRoomError
	 */
	public void logout() {
		handleRoomError();
	}
}
