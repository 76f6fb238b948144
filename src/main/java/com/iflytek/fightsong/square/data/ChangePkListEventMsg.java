package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 切换PK列表或刷新PK列表
 */
public class ChangePkListEventMsg implements Jsonable {
}
