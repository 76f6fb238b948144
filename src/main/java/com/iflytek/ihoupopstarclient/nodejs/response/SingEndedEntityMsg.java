/*
 * Parses a sing-ended message from msg.d. It reads the end type t and the completion flag s, and
 * builds a SongItemInfoWithResult from the same d object.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.onlinektv.entity.SongItemInfoWithResult;

public class SingEndedEntityMsg extends EntityBase {
	/**
	 * 0 纯H5端演唱 1 单项目 2 房主演唱 3 抢唱
	 */
	private int singEndType;
	
	/**
	 * Constants for end types 1 to 3. Type 0 has no constant here.
	 */
	public static final int SING_OVER_SINGLE = 1;
	
	public static final int SING_OVER_OWNER = 2;
	
	public static final int SING_OVER_CHA = 3;
	
	/**
	 * 演唱结果（0:未演唱,1:演唱完成）
	 */
	private int singComletedType;

	private SongItemInfoWithResult songItemInfoWithResult;

	@Override
	public boolean parseFromJSONObject() {
		// Any parse failure is printed and swallowed, and true is still returned. Fields assigned
		// before the failure keep their new values.
		try {
			JSONObject jsonObject = getJsonObj().getJSONObject("msg")
					.getJSONObject("d");
			this.singEndType = jsonObject.getIntValue("t");
			this.singComletedType = jsonObject.getIntValue("s");
			songItemInfoWithResult = new SongItemInfoWithResult(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	public int getSingEndType() {
		return singEndType;
	}

	public void setSingEndType(int singEndType) {
		this.singEndType = singEndType;
	}

	public SongItemInfoWithResult getSongItemInfoWithResult() {
		return songItemInfoWithResult;
	}

	public int getSingComletedType() {
		return singComletedType;
	}
	
	

}
