/*
 * Builds a map from each element's id to its d value, taken from the msg.d.i array of a
 * song-updated message.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SongUpdatedMsg extends EntityBase {
	private Map<String, Integer> songUpdateInfo;

	@Override
	public boolean parseFromJSONObject() {
		JSONArray jsonArray = getJsonObj().getJSONObject("msg")
				.getJSONObject("d").getJSONArray("i");
		if (jsonArray != null && jsonArray.size() > 0) {
			songUpdateInfo = new HashMap<String, Integer>();
			int size = jsonArray.size();
			for (int i = 0; i < size; i++) {
				JSONObject tempjsonObject = jsonArray.getJSONObject(i);
				String songNo = tempjsonObject.getString("id");
				// getInteger gives null when d is missing, so values may be null. A repeated id
				// keeps the later value.
				Integer orderNo = tempjsonObject.getInteger("d");
				songUpdateInfo.put(songNo, orderNo);
			}
		}
		return true;
	}
}
