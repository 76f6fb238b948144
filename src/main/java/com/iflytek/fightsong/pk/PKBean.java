/*
 * Plain JSON bean for one PK as getPkInfo returns it, with private fields and a getter and setter
 * for each. status holds the name of an EPkMsgStatus value as text. creator and challenger are
 * PKInfo objects, and PKInfo extends the nested PkUser.
 */
package com.iflytek.fightsong.pk;

import com.iflytek.utils.json.Jsonable;

/**
 * 一场斗歌（getPkInfo 的返回）：编号、状态（EPkMsgStatus 的字符串）、歌、发起方和挑战方（PKInfo）、赢家和说明
 */
public class PKBean implements Jsonable {

	private String pkNo;
	private String status;
	private String songName;
	private String singer;
	private PKInfo creator;
	private PKInfo challenger;
	private int winner;
	private String winNote;
	private boolean fighting;

	public String getPkNo() {
		return pkNo;
	}

	public void setPkNo(String pkNo) {
		this.pkNo = pkNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public PKInfo getCreator() {
		return creator;
	}

	public void setCreator(PKInfo creator) {
		this.creator = creator;
	}

	public PKInfo getChallenger() {
		return challenger;
	}

	public void setChallenger(PKInfo challenger) {
		this.challenger = challenger;
	}

	public int getWinner() {
		return winner;
	}

	public void setWinner(int winner) {
		this.winner = winner;
	}

	public String getWinNote() {
		return winNote;
	}

	public void setWinNote(String winNote) {
		this.winNote = winNote;
	}

	public boolean isFighting() {
		return fighting;
	}

	public void setFighting(boolean fighting) {
		this.fighting = fighting;
	}

	/**
	 * 斗歌的一方：用户和所在包厢（全的见 PKInfo）
	 */
	public static class PkUser implements Jsonable {

		private int userId;
		private String roomCode;

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public String getRoomCode() {
			return roomCode;
		}

		public void setRoomCode(String roomCode) {
			this.roomCode = roomCode;
		}
	}
}
