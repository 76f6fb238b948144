/*
 * Holds the running session as static fields that are read and written across the app: the request
 * header and current user, the entered room, the song now being sung, and flags for screen
 * routing. Small helpers test those fields, and a uid of 1 marks a traveler. The constants group
 * failure types and cache keys.
 */
package com.torbevo.kalaok.utils;

import com.base.cache.SerializableStatic;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.PostHeader;
import com.torbevo.kalaok.entitys.RoomInfo;
import com.torbevo.kalaok.entitys.UserAddressInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.items.NowSingerInfo;

import unnamed.UserSession;

/**
 * 项目运行基础数据对象
 */
public class BaseData extends SerializableStatic<BaseData> {
	private static final long serialVersionUID = 5989287329255731556L;
	/**
	 * 本地用户
	 */
	public static final int USER_INFO_MYSEFT = 1;
	/**
	 * Failure type codes 1 to 4 for entering a room; the 1 here shares its value with
	 * USER_INFO_MYSEFT, so each must be read in its own context.
	 */
	public static final int TWO_DIMENSIONAL_CODE_FAIL = 1;// 进入二维码界面失败
	public static final int ROOM_IS_NULL = 2;// 房间为空
	public static final int NOW_SONG_IS_NULL = 3;// 当前歌曲为空
	public static final int NO_k_FRIEND = 4;// 这个人没有唐唐蜜
	public static final String COME_INTO_ROOM_FAIL_TYPE = "come_into_room_fail_type";// 进入房间失败类型的缓存key
	public static final String IS_NEED_START_TWO_CODE = "is_need_start_two_code";
	public static final String USER_INFO_TYEP = "user_ino_type";
	public static final String USER_INFO = "user_info";
	public static final String SEARCH_SINGER_TYPE = "search_singer_type";

	public static final String SEARCH_SINGER_LANG = "search_singer_LANG";

	public static String baiduKey = null;// 百度推送的access_token

	public static PostHeader postHeader = new PostHeader();
	public static UserInfo myInfo = new UserInfo();
	public static UserAddressInfo initAddress = UserAddressInfo.getMyInfo();
	public static RoomInfo roomInfo = null;
	/**
	 * 当前正在唱的歌曲信息 如果为空就代表没歌可唱了
	 */
	public static NowSingerInfo nowSingerInfo = null;
	public static boolean updateState = false;
	/**
	 * 是否需要去自动进入当前唱歌界面
	 */
	public static boolean isNeedComeIntoNowSong = false;

	public static String krcode = "";// 二维码的识别证，登录成功之后返回给处理

	public BaseData() {
		super();
	}

	public static boolean isComeIntoRoom() {
		// Being in a room means only that roomInfo is non-null.
		return roomInfo != null;
	}

	public static boolean hasNowSingerInfo() {
		// A singer object with an empty userName counts as no current singer.
		if (nowSingerInfo == null || !LengthUtils.isNotEmpty(nowSingerInfo.userName)) {
			return false;
		} else {
			return true;
		}
	}

	public static void clearRoom() {
		roomInfo = null;
		// UserSession's room is cleared too, so both copies of the room state agree.
		UserSession.clearRoom();
	}

	public static boolean isTraveler() {
		// A traveler is identified only by uid 1; a null user is not a traveler.
		return myInfo != null && myInfo.uid == 1;
	}
}
