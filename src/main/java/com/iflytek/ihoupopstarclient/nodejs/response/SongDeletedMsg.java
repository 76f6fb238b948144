/*
 * Collects the id of each element in msg.d.i of a song-deleted message into a list of song
 * numbers, in array order.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SongDeletedMsg extends EntityBase {
	private List<String> songNos;

	@Override
	public boolean parseFromJSONObject() {
		try {
			JSONObject jsonObject = getJsonObj().getJSONObject("msg")
					.getJSONObject("d");
			JSONArray jsonArray = jsonObject
					.getJSONArray("i");
			// The list stays null when i is missing or empty. A failure midway is printed and
			// leaves the entries added so far.
			if (jsonArray != null && jsonArray.size() > 0) {
				songNos = new ArrayList<String>();
				int size = jsonArray.size();
				for (int i = 0; i < size; i++) {
					JSONObject tempjsonObject = jsonArray.getJSONObject(i);
					String songNo = tempjsonObject.getString("id");
					songNos.add(songNo);
				}
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	public List<String> getSongNos() {
		return songNos;
	}

}
