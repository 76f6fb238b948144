/*
 * Holds one user returned by the friend search, marked Jsonable. Each getter and setter pair maps
 * onto a public field under a different name: getUid uses id, getImgUrl uses avatar, getShili uses
 * strength, getRenqi uses popularity and getStatus uses type.
 */
package com.iflytek.ui.findfriend;

import com.iflytek.utils.json.Jsonable;

public class FindFriendObj implements Jsonable {

	public int id;
	public String avatar;// 头像
	public String username;// 昵称
	public int sex;
	/**
	 * Despite its name, this field holds the value that getAge and setAge read and write.
	 */
	public int birthday; // 年龄
	public int strength; // 实力
	public int popularity; // 人气

	public String type;

	public int getUid() {
		return id;
	}

	public void setUid(int uid) {
		this.id = uid;
	}

	public String getImgUrl() {
		return avatar;
	}

	public void setImgUrl(String imgUrl) {
		this.avatar = imgUrl;
	}

	public String getNickName() {
		return username;
	}

	public void setNickName(String nickName) {
		this.username = nickName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getAge() {
		return birthday;
	}

	public void setAge(int age) {
		this.birthday = age;
	}

	public int getShili() {
		return strength;
	}

	public void setShili(int shili) {
		this.strength = shili;
	}

	public int getRenqi() {
		return popularity;
	}

	public void setRenqi(int renqi) {
		this.popularity = renqi;
	}

	public String getStatus() {
		return type;
	}

	public void setStatus(String status) {
		this.type = status;
	}
}
