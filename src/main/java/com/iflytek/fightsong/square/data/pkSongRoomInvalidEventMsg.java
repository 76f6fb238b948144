package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 歌房无效时，返回的消息处理
 */

public class pkSongRoomInvalidEventMsg implements Jsonable{
}
