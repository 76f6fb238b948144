/*
 * Process-wide static state for the session: the request header, the current user, the app
 * settings, the bound room with its singer and number, and the chat group. Several fields are
 * aliases of one object. setUserInfo and setRoom reassign every alias together, and writing one
 * alias alone splits them apart. setUserInfo also copies uid and utoken into the shared header,
 * and the header changes only when it runs.
 */
package unnamed;

import com.iflytek.common.entity.AppSettingEntity;
import com.torbevo.kalaok.entitys.GroupInfo;
import com.torbevo.kalaok.entitys.PostHeader;
import com.torbevo.kalaok.entitys.RoomInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.entitys.UserSettingInfo;
import com.torbevo.kalaok.items.NowSingerInfo;

import java.util.ArrayList;

/**
 * 当前会话：登录的用户、请求协议头、绑定的房间和群组
 */
public final class UserSession {

	/**
	 * 请求协议头（uid、utoken、设备信息），每个请求都带上它。instance、loginAccount 是同一个对象
	 */
	public static PostHeader info = new PostHeader();
	/**
	 * No method here reassigns these, so they stay the same header object as info.
	 */
	public static PostHeader instance = info;
	public static PostHeader loginAccount = info;

	/**
	 * 当前用户；未登录时是 uid 为 1 的默认用户。user、userInfo、current 是同一个对象
	 */
	public static UserInfo currentUser = new UserInfo();
	/**
	 * These are aliases of currentUser. setUserInfo reassigns all four, while update() works on
	 * the object in place.
	 */
	public static UserInfo user = currentUser;
	public static UserInfo userInfo = currentUser;
	public static UserInfo current = currentUser;

	public static UserSettingInfo userSetting;

	/**
	 * 绑定的房间，未进房时为空。roomInfo、currentRoom 指向同一个房间
	 */
	public static RoomInfo room;
	/**
	 * Only room is tested by hasRoom and by the setters below; setRoom keeps roomInfo and
	 * currentRoom in step with it.
	 */
	public static RoomInfo roomInfo;
	public static RoomInfo currentRoom;
	/**
	 * This is empty rather than null while no room is bound, and clearRoom puts it back to empty.
	 */
	public static String roomNumber = "";
	public static String qrCode;
	public static String recorderId;
	public static NowSingerInfo singer;
	public static NowSingerInfo nowSinger;
	public static boolean requestInProgress = false;

	/**
	 * 正在聊天的群组
	 */
	public static GroupInfo currentGroup;
	public static ArrayList<Object> selectedMembers = new ArrayList<Object>();

	public static int currentPage;
	public static int contactTabIndex;

	/**
	 * 请求时间戳的起点，0 表示从 1970 年算起
	 */
	public static long startTime = 0;

	/**
	 * 登录成功后保存用户，协议头里带上他的 uid 和 utoken；传空则回到默认用户
	 */
	public static void setUserInfo(UserInfo info) {
		// Null falls back to a fresh UserInfo, so currentUser is never null after this call.
		if (info == null) {
			info = new UserInfo();
		}
		currentUser = info;
		user = info;
		userInfo = info;
		current = info;
		// A uid of 1005 puts "1005" in the header's uid. utoken is copied as it is, null included.
		UserSession.info.uid = String.valueOf(info.uid);
		UserSession.info.utoken = info.utoken;
	}

	public static UserInfo getUserInfo() {
		return currentUser;
	}

	/**
	 * 服务端的应用设置，取到之前为空
	 */
	private static AppSettingEntity appSetting;

	public static AppSettingEntity getAppSetting() {
		return appSetting;
	}

	public static void setAppSetting(AppSettingEntity setting) {
		appSetting = setting;
	}

	public static boolean hasAppSetting() {
		return appSetting != null;
	}

	// 还没取到设置，要再取一次
	public static boolean needsSettingsRefresh() {
		// This is the same test as hasAppSetting, inverted.
		return appSetting == null;
	}

	// 用服务器返回的资料刷新当前用户
	public static void update(UserInfo info) {
		if (info != null) {
			// It calls updateUserDetailData on the existing object instead of replacing it, so
			// every alias sees the result. Null input is ignored.
			currentUser.updateUserDetailData(info);
		}
	}

	private static String sessionId;

	/**
	 * 这次运行的会话 id（埋点日志用），第一次取时生成
	 */
	public static synchronized String getSessionId() {
		// synchronized makes the null check and the assignment one step, so concurrent first calls
		// share one id.
		if (sessionId == null) {
			sessionId = java.util.UUID.randomUUID().toString();
		}
		return sessionId;
	}

	public static boolean isLoggedIn() {
		// A default user counts as logged out; isLogin and isSelf both rely on this.
		return currentUser != null && !currentUser.isDefaultUser();
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	public static boolean isSelf(int uid) {
		// This is false while logged out, even when uid matches the default user's uid.
		return isLoggedIn() && currentUser.uid == uid;
	}

	public static boolean hasRoom() {
		return room != null;
	}

	public static boolean isInRoom() {
		return hasRoom();
	}

	public static boolean isRoomBound() {
		return hasRoom();
	}

	// 进房：三个名字指向同一个房间
	public static void setRoom(RoomInfo info) {
		room = info;
		roomInfo = info;
		currentRoom = info;
	}

	public static void clearRoom() {
		// It clears all three room aliases, then both singer fields, and resets the room number to
		// empty.
		setRoom(null);
		singer = null;
		nowSinger = null;
		roomNumber = "";
	}

	public static void clearSubject() {
		// This and the room setters below do nothing while no room is bound.
		if (room != null) {
			room.roomSubject = null;
		}
	}

	public static void setSubject(String subject) {
		setRoomSubject(subject);
	}

	public static void setRoomSubject(String subject) {
		if (room != null) {
			room.roomSubject = subject;
		}
	}

	public static void setRoomUserCount(int count) {
		if (room != null) {
			room.roomUserCount = count;
		}
	}

	public static void setRoomTheme(int themeId, String name, String image, String subject) {
		if (room != null) {
			room.roomThemeID = themeId;
			room.roomThemeName = name;
			room.roomThemeImage = image;
			room.roomThemeSubject = subject;
		}
	}

	public static boolean isInGroup() {
		return currentGroup != null;
	}

	public static boolean hasCurrentGroup() {
		return isInGroup();
	}
}
