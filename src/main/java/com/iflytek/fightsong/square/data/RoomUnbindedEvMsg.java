package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 解绑房间成功时，返回的消息处理
 */

public class RoomUnbindedEvMsg implements Jsonable {
}
