package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 发送留在此界面的消息
 */

public class BackToPkSquareEvMsg implements Jsonable {
}
