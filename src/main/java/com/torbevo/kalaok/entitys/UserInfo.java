/*
 * A user's profile, counters and tokens, JSON-mapped and serializable. A fresh object has uid 1
 * and the default utoken, which isDefaultUser reads as the default user. updateUserDetailData
 * later merges in a detail reply.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Jsonable, Serializable {

	private static final long serialVersionUID = -3767504222640378517L;

	public int uid = 1;

	public String username;// 昵称

	public int sex;// 性别 1, 男 2 女 3 保密

	public String avatar;// 头像地址

	public long birthday;// 生日 输入为1970年到该日期的秒数

	public String sign;// 个性签名

	public String sina_uid = null;

	public String qq_uid = null;

	public String utoken = "YOUR_DEFAULT_UTOKEN";

	public String phone;

	public String email;

	public String uType = "new";

	/**
	 * 是否是默认用户（uid为1）
	 */
	public boolean isDefaultUser() {
		return uid == 1;
	}

	public String type;

	public int fans;//粉丝数
	public int follow;//关注数

	public int group;//群组id

	public int photoCount;
	public List<PhotoInfo> photos;//属于ktv相片
	public String range;//魅力值
	public String strength;//能力值
	public String popularity;//人气值
	public int worksCount;
	public int kCoin;//k币（虚拟货币）
	public int exp;//经验值

	public long gisUpdate;//状态信息时间


	//用获取到的用户详情信息更新当前数据
	public void updateUserDetailData(UserInfo userInfo) {
		// Copies only the detail fields listed here; uid, utoken, sex, avatar, birthday, sign,
		// strength and popularity keep their current values. The argument must be non-null.
		username = userInfo.username;
		fans = userInfo.fans;
		follow = userInfo.follow;
		group = userInfo.group;
		photos = userInfo.photos;
		range = userInfo.range;
		email = userInfo.email;
		phone = userInfo.phone;
		kCoin = userInfo.kCoin;
		exp = userInfo.exp;
		photoCount = userInfo.photoCount;
		worksCount = userInfo.worksCount;
	}


	private String nameChanged;

	public void setNameChanged(String nameChanged) {
		this.nameChanged = nameChanged;
	}

	public String getNameChanged() {
		return nameChanged;
	}

	/**
	 * Returns "new" unless a reply or caller has set uType.
	 */
	public String getUType() {
		return uType;
	}
}
