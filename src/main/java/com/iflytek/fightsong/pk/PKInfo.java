/*
 * One side of a PK. It inherits the user id and room code from PKBean.PkUser and adds profile
 * fields and three whole-number scores: sing, popularity and total PK score. sex is text here,
 * while the square entity and the rank entity hold it as an int.
 */
package com.iflytek.fightsong.pk;

/**
 * 斗歌的一方（getPkInfo 的 creator、challenger）：用户、所在包厢、头像性别，演唱分、人气分和斗歌总分
 */
public class PKInfo extends PKBean.PkUser {

	private String username;
	private String avatar;
	private String sex;
	private int singScore;
	private int popularScore;
	private int pkScore;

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

	public int getSingScore() {
		return singScore;
	}

	public void setSingScore(int singScore) {
		this.singScore = singScore;
	}

	public int getPopularScore() {
		return popularScore;
	}

	public void setPopularScore(int popularScore) {
		this.popularScore = popularScore;
	}

	public int getPkScore() {
		return pkScore;
	}

	public void setPkScore(int pkScore) {
		this.pkScore = pkScore;
	}
}
