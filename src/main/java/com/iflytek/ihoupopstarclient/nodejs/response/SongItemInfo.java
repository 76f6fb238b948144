/*
 * Builds one song-queue entry from a JSON object. It reads optional lr and rr singing results
 * under sr, the id, the allo flag, a numeric state mapped to ESongItemStatus, and optional song
 * info plus own and cha clients. Each part is read independently, so a missing piece leaves only
 * its own field null or zero.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.onlinektv.entity.ESingleSingResult;
import com.iflytek.onlinektv.entity.ESongItemStatus;
import com.iflytek.utils.json.Jsonable;

public class SongItemInfo implements Jsonable {
	private String id;
	private SongInfo mSongInfo;
	private Client mOwnClient;
	private Client mChaClient;
	private ESingleSingResult lrSingleSingResult;
	private ESingleSingResult rrSingleSingResult;
	private boolean allo;
	private ESongItemStatus state;

	public boolean isAllo() {
		return allo;
	}

	public void setAllo(boolean allo) {
		this.allo = allo;
	}

	public SongItemInfo(JSONObject jsonObject) {
		// Each sr result sits in its own try. A missing sr makes the chained lookup fail, and that
		// failure is printed and skipped without stopping the rest of the constructor.
		try {
			JSONObject resultJson = jsonObject.getJSONObject("sr")
					.getJSONObject("lr");
			if (resultJson != null) {
				// Both results copy ct and s, and missing keys read as 0.
				lrSingleSingResult = new ESingleSingResult();
				lrSingleSingResult.setCt(resultJson.getIntValue("ct"));
				lrSingleSingResult.setS(resultJson.getIntValue("s"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			JSONObject resultJson = jsonObject.getJSONObject("sr")
					.getJSONObject("rr");
			if (resultJson != null) {
				rrSingleSingResult = new ESingleSingResult();
				rrSingleSingResult.setCt(resultJson.getIntValue("ct"));
				rrSingleSingResult.setS(resultJson.getIntValue("s"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.id = jsonObject.getString("id");
		// A missing allo reads as false. A missing s reads as 0, which getStatus maps to QUEUEING.
		this.allo = jsonObject.getBooleanValue("allo");
		int statusVar = jsonObject.getIntValue("s");
		this.state = getStatus(statusVar);
		// info, own and cha are optional, and each stays null when its object is absent.
		JSONObject tempJsonObject = jsonObject.getJSONObject("info");
		if (tempJsonObject != null) {
			mSongInfo = new SongInfo(tempJsonObject);
		}
		tempJsonObject = jsonObject.getJSONObject("own");
		if (tempJsonObject != null) {
			mOwnClient = new Client(tempJsonObject);
		}
		tempJsonObject = jsonObject.getJSONObject("cha");
		if (tempJsonObject != null) {
			mChaClient = new Client(tempJsonObject);
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SongInfo getSongInfo() {
		return mSongInfo;
	}

	public void setSongInfo(SongInfo songInfo) {
		this.mSongInfo = songInfo;
	}

	public Client getOwnClient() {
		return mOwnClient;
	}

	public Client getChaClient() {
		return mChaClient;
	}

	public void setChaClient(Client chaClient) {
		this.mChaClient = chaClient;
	}

	public void setOwnClient(Client ownClient) {
		this.mOwnClient = ownClient;
	}

	public ESongItemStatus getState() {
		return state;
	}

	public void setState(ESongItemStatus status) {
		this.state = status;
	}

	/**
	 * Maps state codes 0 to 5 onto the queue states in order; for example, 4 gives OWNER_SING. Any
	 * other code, such as 7 or -1, yields null.
	 */
	private ESongItemStatus getStatus(int i) {
		ESongItemStatus status = null;
		switch (i) {
		case 0:
			status = ESongItemStatus.QUEUEING;
			break;
		case 1:
			status = ESongItemStatus.BEING_CHALLENGED;
			break;
		case 2:
			status = ESongItemStatus.OWNER_PREPARE;
			break;
		case 3:
			status = ESongItemStatus.CHALLENGE_PREPARE;
			break;
		case 4:
			status = ESongItemStatus.OWNER_SING;
			break;
		case 5:
			status = ESongItemStatus.CHALLENGE_SING;
			break;

		default:
			break;
		}
		return status;
	}

	public ESingleSingResult getLrSingleSingResult() {
		return lrSingleSingResult;
	}

	public ESingleSingResult getRrSingleSingResult() {
		return rrSingleSingResult;
	}

}
