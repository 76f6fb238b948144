/*
 * JSON bean for one side in a PK record: id, name, avatar, sex as text, city and KTV name. Unlike
 * PKInfo, it has no room code or scores and does not extend PkUser, so the two cannot stand in for
 * each other.
 */
package com.iflytek.fightsong.record;

import com.iflytek.utils.json.Jsonable;

/**
 * 斗歌记录里的一方：创建者或挑战者
 */
public class PKUserInfo implements Jsonable {
	private int userId;
	private String username;
	private String avatar;
	private String sex;
	private String city;
	private String ktvName;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getKtvName() {
		return ktvName;
	}

	public void setKtvName(String ktvName) {
		this.ktvName = ktvName;
	}
}
