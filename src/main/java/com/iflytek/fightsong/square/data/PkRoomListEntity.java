/*
 * JSON bean for one open PK on the PK square. It holds the PK number, the creator's id, name,
 * avatar, sex, city and KTV, his full-win count, the song and singer he chose, and a result code.
 * sex is an int here, as in PkSongRankEntity, while the PK record beans keep it as text.
 */
package com.iflytek.fightsong.square.data;

import com.iflytek.utils.json.Jsonable;

/**
 * 斗歌广场的一个斗歌房间：发起者、他点的歌和完胜场数；resCode 141 表示这首歌暂时不能挑战
 */
public class PkRoomListEntity implements Jsonable {
	private String pkNo;
	private int userId;
	private String username;
	private String avatar;
	private int sex;
	private int fullWinCount;
	private String city;
	private String ktvName;
	private String songName;
	private String singer;
	private int resCode;

	public String getPkNo() {
		return pkNo;
	}

	public void setPkNo(String pkNo) {
		this.pkNo = pkNo;
	}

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

	public int getFullWinCount() {
		return fullWinCount;
	}

	public void setFullWinCount(int fullWinCount) {
		this.fullWinCount = fullWinCount;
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

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public int getResCode() {
		return resCode;
	}

	public void setResCode(int resCode) {
		this.resCode = resCode;
	}
}
