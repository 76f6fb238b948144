/*
 * A chat room topic: numeric id, display name and picture address.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

/**
 * desc:聊天房间主题
 */
public class TopicInfo implements Jsonable {
    public int tid;//话题id
    public String name;//话题名称
    public String pic;//话题图片地址
}
