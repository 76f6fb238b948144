/*
 * Holds the user's message and group-join settings as JSON-mapped, serializable integer codes,
 * each using 1 to 3 as documented on its field.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

public class UserSettingInfo implements Jsonable, Serializable {

    private static final long serialVersionUID = -892445487323474408L;


    /**
     * 消息接收
     * 1：接收新消息不提示
     * 2：接收新消息提示
     * 3：不接收信息
     */
    public int msgRcvOpt;
    /**
     * 群组加入
     * 1：允许任何人加入我的圈子
     * 2：需要我确认
     * 3：不允许任何人加入我的圈子
     */
    public int groupJoinOpt;
}
