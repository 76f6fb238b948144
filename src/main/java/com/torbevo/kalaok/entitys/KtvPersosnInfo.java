/*
 * Serializable, JSON-mappable user profile whose identity is its uid alone. equals and hashCode
 * look only at uid, so two records for one user match in sets and lists even when other fields
 * differ. trans2UserInfo copies the shared profile fields into a new UserInfo.
 */
package com.torbevo.kalaok.entitys;

import com.iflytek.utils.json.Jsonable;

import java.io.Serializable;

/**
 * 附近的人列表信息
 * 
 */
public class KtvPersosnInfo implements Jsonable, Serializable {
	private static final long serialVersionUID = 1L;
	public String avatar;// 头像
	public int exp; // 经验值
	public int fans; // 粉丝数
	public int follow; // 关注数
	public String range; // 距离
	public String username; // 昵称
	public int kCoin; // 酷币数
	public int photoCount; // 相册数
	public int popularity; // 人气值
	public int strength; // 实力值
	public int uid; // uID
	public int sex; // 性别
	public long birthday; // 生日
	public String sign; // 个性签名
	public long gisUpdate; // GIS
	public int worksCount; // 上传作品数
	public String type; // 用户类型
	public String constellation; // 星座
	public String age; // 年龄
	public int position;// 在移动端用来标注长按显示删除

	@Override
	public boolean equals(Object o) {
		boolean bQalse = false;
		if (o == null) {
			return bQalse;
		}
		if (o == this) {
			bQalse = true;
		} else if (o instanceof KtvPersosnInfo) {
			KtvPersosnInfo item = (KtvPersosnInfo) o;
			bQalse = uid == item.uid;
		}
		return bQalse;
	}

	@Override
	public int hashCode() {
		// Hashing the decimal text of uid gives equal uids equal hashes, in line with equals.
		return String.valueOf(uid).hashCode();
	}
	
	public UserInfo trans2UserInfo() {
		UserInfo result = new UserInfo();
		result.username=this.username;
		result.avatar=this.avatar;
		result.uid=this.uid;
		result.sex=this.sex;
		// popularity and strength become text, e.g. 42 becomes "42". photoCount, worksCount,
		// constellation, age and position are not copied.
		result.popularity=String.valueOf(this.popularity);
		result.strength=String.valueOf(this.strength);
		result.follow=this.follow;
		result.fans=this.fans;
		result.type=this.type;
		result.birthday=this.birthday;
		result.range=this.range;
		result.sign=this.sign;
		result.gisUpdate=this.gisUpdate;
		result.kCoin=this.kCoin;
		result.exp=this.exp;
		return result;
	}
}
