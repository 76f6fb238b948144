/*
 * Parses a song request from msg.d.i: its id, the requested song under a nested i, the requesting
 * client under a, and the contribution under c.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;

public class SongAskedMsg extends EntityBase {
	private String id;
	private SongInfo mSongInfo;
	private Client mClient;
	private int contribution;

	@Override
	public boolean parseFromJSONObject() {
		JSONObject jsonObject = getJsonObj().getJSONObject("msg")
				.getJSONObject("d").getJSONObject("i");
		// With no outer i nothing changes. msg and d themselves must be present.
		if (jsonObject != null) {
			this.id = jsonObject.getString("id");
			JSONObject tempJsonObject = jsonObject.getJSONObject("i");
			// Song and client are each optional and stay null when their object is absent.
			// Contribution reads as 0 when c is missing.
			if (tempJsonObject != null) {
				mSongInfo = new SongInfo(tempJsonObject);
			}
			tempJsonObject = jsonObject.getJSONObject("a");
			if (tempJsonObject != null) {
				mClient = new Client(tempJsonObject);
			}
			this.contribution = jsonObject.getIntValue("c");
		}
		return true;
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

	public Client getClient() {
		return mClient;
	}

	public void setClient(Client client) {
		this.mClient = client;
	}

	public int getContribution() {
		return contribution;
	}

	public void setContribution(int contribution) {
		this.contribution = contribution;
	}

}
