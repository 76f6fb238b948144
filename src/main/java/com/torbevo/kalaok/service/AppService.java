/*
 * Runs the app's background work: starting it begins one shared location helper that writes each
 * fix into UserAddressInfo.getMyInfo(), and each start command registers the message handler with
 * the IM service and starts it for a user id. Incoming messages become ChatData, are saved as the
 * sender's session, are counted as unread and are announced by the UPDATA_CHAT_MSG broadcast.
 * Static helpers read the session store, clear it on logout and post the position to the server.
 */
package com.torbevo.kalaok.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.base.lang.TaskRunnable;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.data.UserSessionDB;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.ChatData;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.Message;
import com.torbevo.kalaok.entitys.MessageData;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.im.IMService;
import com.torbevo.kalaok.net.NetServers;
import com.torbevo.kalaok.net.ServiceValuePair;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.LocationHelper;
import unnamed.LocationResultListener;

/**
 * 后台服务：定位，IM长连接（IMService），收到的聊天消息存入会话库（UserSessionDB）
 */
public class AppService extends Service {

	/**
	 * 聊天消息有更新的广播
	 */
	public static final String UPDATA_CHAT_MSG = "com.torbevo.kalaok.service.updata_chat_msg";

	private static final String EXTRA_UID = "uid";

	/**
	 * Shared by startService, startLocation and stopService. Null means no location is running,
	 * and stopService resets it so the next start creates a new helper.
	 */
	private static LocationHelper locationHelper;

	/**
	 * 开始定位并启动服务。定位结果写入 UserAddressInfo.getMyInfo()
	 */
	public static void startService(Context context) {
		startLocation(context);
		context.startService(new Intent(context, AppService.class));
	}

	public static void stopService(Context context) {
		if (locationHelper != null) {
			locationHelper.stopLocation();
			locationHelper = null;
		}
		context.stopService(new Intent(context, AppService.class));
	}

	/**
	 * 以用户 uid 启动服务（应用未运行时由网络变化广播调用）
	 */
	public static void start(String uid) {
		Context context = KtvApplication.getInstance();
		Intent intent = new Intent(context, AppService.class);
		intent.putExtra(EXTRA_UID, uid);
		context.startService(intent);
	}

	/**
	 * 用户变了（登录后），IM 以新的 uid 收消息；已连上时马上以他登录，不等下一次心跳
	 */
	public static void updateUid(final String uid) {
		final IMService service = IMService.newIMService();
		service.startService(uid);
		// sendLogin runs on the app's thread pool, off the caller's thread, and any failure, such
		// as having no connection yet, is dropped silently.
		AppEngine.threadServer.submit(new TaskRunnable<Void, Void>() {
			@Override
			public Void run() {
				try {
					service.sendLogin(uid, BaseData.myInfo.utoken);
				} catch (Exception e) {
				}
				return null;
			}
		});
	}

	/**
	 * 已登录且已定位时，把位置发给服务端（updateUserGis）
	 */
	public static void sendGIS() {
		UserAddressInfo info = UserAddressInfo.getMyInfo();
		// Nothing is sent until the first fix has set result, or while logged out.
		if (!info.result || !AppEngine.isLogin()) {
			return;
		}
		ServiceValuePair params = new ServiceValuePair("updateUserGis");
		params.put("longitude", info.longitude);
		params.put("latitude", info.latitude);
		NetServers.loadURL(KtvApplication.getInstance(), params, gisListener);
	}

	/**
	 * 有未读消息的会话数
	 */
	public static int getNewSessionNumber(Context context) {
		UserSessionDB db = UserSessionDB.newUserSessionDB(context);
		int number = 0;
		// Counts sessions, not messages: three sessions with 5, 0 and 1 unread give 2.
		for (Long uid : db.getDatas().keySet()) {
			if (db.getMsgCount(uid) > 0) {
				number++;
			}
		}
		return number;
	}

	/**
	 * 全部会话（每个会话为对方的最后一条消息），最新的在前
	 */
	public static List<ChatData> getUserSession() {
		List<ChatData> list = new ArrayList<ChatData>(UserSessionDB
				.newUserSessionDB(KtvApplication.getInstance()).getDatas().values());
		Collections.sort(list, new Comparator<ChatData>() {
			@Override
			public int compare(ChatData lhs, ChatData rhs) {
				// Sorts descending by updataTime, so a session updated at 2000 comes before one at
				// 1000.
				return lhs.updataTime < rhs.updataTime ? 1
						: (lhs.updataTime == rhs.updataTime ? 0 : -1);
			}
		});
		return list;
	}

	/**
	 * 退出登录：清除会话、聊天记录和未读数
	 */
	public static void logoutUserCache(Context context) {
		UserSessionDB.newUserSessionDB(context).clearAll();
	}

	private static void startLocation(Context context) {
		// At most one helper exists; a second start while one is running keeps the first.
		if (locationHelper != null) {
			return;
		}
		locationHelper = new LocationHelper(context.getApplicationContext(),
				new LocationResultListener() {
					@Override
					public void onLocationReceived(Double lat, Double lng,
							String cityCode, String city, String address) {
						UserAddressInfo info = UserAddressInfo.getMyInfo();
						// The default position comes from the first fix only, and later fixes
						// overwrite only the current one.
						if (!info.result) {
							info.def_latitude = lat;
							info.def_longitude = lng;
						}
						info.latitude = lat;
						info.longitude = lng;
						info.cityCode = cityCode;
						info.city = city;
						info.address = address;
						info.result = true;
					}
				});
	}

	private static NetServers.ServersDataListener gisListener = new NetServers.ServersDataListener() {

		@Override
		public boolean prepareRunNet(String url, Object bindData) {
			return false;
		}

		@Override
		public boolean result(BaseResultJson res, Object bindData) {
			// The update counts as done only for code 100, and nothing is shown either way.
			return res != null && res.code == 100;
		}

		@Override
		public void resultUI(BaseResultJson res, boolean result, Object bindData) {
		}
	};

	/**
	 * 收到别人发来的消息（在IM的读线程中）：存为与对方的会话，未读数加一，并发广播
	 */
	private IMService.MessageHandler messageHandler = new IMService.MessageHandler() {

		@Override
		public void onMessage(Message msg) {
			// The session's last message is replaced, the message is added to the history and the
			// unread count is raised, all before the broadcast, so a receiver reading the store
			// sees the new state.
			ChatData data = toChatData(msg.data);
			long uid = data.userInfo.uid;
			UserSessionDB db = UserSessionDB.newUserSessionDB(AppService.this);
			db.updata(uid, data);
			db.insertChatData(uid, data);
			db.addMsgCount(uid, data.msgId);
			sendBroadcast(new Intent(UPDATA_CHAT_MSG));
		}
	};

	/**
	 * message 为 ChatData 的 JSON 时按其读取，否则当作文字消息
	 */
	private static ChatData toChatData(MessageData md) {
		ChatData data = null;
		try {
			data = JSON.parseObject(md.message, ChatData.class);
		} catch (Exception e) {
		}
		// Plain text, JSON that fails to parse, and JSON without a message all become a text
		// message (msgMode 1) holding the raw string.
		if (data == null || data.message == null) {
			data = new ChatData();
			data.message = md.message;
			data.msgMode = 1;
		}
		data.from = md.from;
		data.to = md.to;
		// The receive time, not any time in the payload, orders the session list.
		data.updataTime = System.currentTimeMillis();
		if (data.userInfo == null) {
			data.userInfo = new KtvPersosnInfo();
		}
		try {
			// The session key is the sender's id; a non-numeric from leaves the uid as it was.
			data.userInfo.uid = Integer.parseInt(md.from);
		} catch (NumberFormatException e) {
		}
		return data;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startLocation(this);
		// A sticky restart can deliver a null intent; in that case, as with no uid extra, the
		// logged-in user's id is used.
		String uid = intent == null ? null : intent.getStringExtra(EXTRA_UID);
		if (uid == null) {
			uid = "" + BaseData.myInfo.uid;
		}
		IMService service = IMService.newIMService();
		service.addServiceMessageHandler(messageHandler);
		service.startService(uid);
		// START_STICKY asks the system to recreate the service after it is killed, which is why a
		// null intent is handled above.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		IMService.newIMService().addServiceMessageHandler(null);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
