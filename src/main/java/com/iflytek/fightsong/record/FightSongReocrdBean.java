/*
 * JSON bean for a user's PK record: the counts of full wins, wins and losses, plus the record of
 * each PK. records stays null when the JSON has no list, so check it before looping over it.
 */
package com.iflytek.fightsong.record;

import com.iflytek.utils.json.Jsonable;

import java.util.List;

/**
 * 斗歌记录：完胜、胜、负的场数和每一场的记录
 */
public class FightSongReocrdBean implements Jsonable {
	private int fullWinCount;
	private int winCount;
	private int lostCount;
	private List<FightSongReocrdStructure> records;

	public int getFullWinCount() {
		return fullWinCount;
	}

	public void setFullWinCount(int fullWinCount) {
		this.fullWinCount = fullWinCount;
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

	public List<FightSongReocrdStructure> getRecords() {
		return records;
	}

	public void setRecords(List<FightSongReocrdStructure> records) {
		this.records = records;
	}
}
