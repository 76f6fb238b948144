/*
 * JSON bean for one PK ranking row: user id, name, avatar, sex as an int, and the win, loss and
 * full-win counts. The counts are independent ints and nothing here derives a total or a rate, so
 * a reader must compute one; for example, 7 wins and 3 losses make 10 played.
 */
package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 斗歌排行的一行：用户和他的胜、负、完胜场数
 */
public class PkSongRankEntity implements Jsonable {
	private int userId;
	private String username;
	private String avatar;
	private int sex;
	private int winCount;
	private int lostCount;
	private int fullWinCount;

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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getWinCount() {
		return winCount;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	public int getLostCount() {
		return lostCount;
	}

	public void setLostCount(int lostCount) {
		this.lostCount = lostCount;
	}

	public int getFullWinCount() {
		return fullWinCount;
	}

	public void setFullWinCount(int fullWinCount) {
		this.fullWinCount = fullWinCount;
	}
}
