package com.iflytek.req.factory.bean;

import com.iflytek.utils.json.Jsonable;

/***
 * 微信邀请信息类（邀请key里的 inviteInfo2）
 * 
 */
public class InviteWXContentBean implements Jsonable {
}
