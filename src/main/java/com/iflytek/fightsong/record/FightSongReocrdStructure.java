/*
 * Holds one fight-song record as plain get/set properties: match number, winner, creator,
 * challenger and song name. It implements Jsonable.
 */
package com.iflytek.fightsong.record;

import com.iflytek.utils.json.Jsonable;

/**
 * 斗歌记录的数据结构
 */
public class FightSongReocrdStructure implements Jsonable {
	private String pkNo;// 斗歌编号
	/**
	 * The winner is an int, while both players are PKUserInfo objects; nothing in this class ties
	 * the value to either player.
	 */
	private int Winner; // 获胜方
	private PKUserInfo creator; // 创建者
	private PKUserInfo challenger;// 挑战者
	private String songName;// 点歌歌曲

	public String getPkNo() {
		return pkNo;
	}

	public void setPkNo(String pkNo) {
		this.pkNo = pkNo;
	}

	public int getWinner() {
		return Winner;
	}

	public void setWinner(int winner) {
		Winner = winner;
	}

	public PKUserInfo getCreator() {
		return creator;
	}

	public void setCreator(PKUserInfo creator) {
		this.creator = creator;
	}

	public PKUserInfo getChallenger() {
		return challenger;
	}

	public void setChallenger(PKUserInfo challenger) {
		this.challenger = challenger;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

}
