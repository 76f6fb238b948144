/*
 * Base for parsed node responses. setJsonObj stores the raw message, at once extracts the return
 * code and room ID, and then calls the subclass's parseFromJSONObject when the code permits.
 * Callers only need to set the JSON, since parsing happens inside that setter. Subclasses read
 * their own values back through getJsonObj.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.ihoupopstarclient.nodejs.json.JSONEventType;
import com.iflytek.utils.json.Jsonable;

import unnamed.CodeConstants;

/**
 *	返回实体--基类
 */
public abstract class EntityBase implements Jsonable {
	private JSONEventType mEventType;
	private JSONObject mJsonObj;
	private int seqIndex;

	public int getSeqIndex() {
		return seqIndex;
	}

	public void setSeqIndex(int seqIndex) {
		this.seqIndex = seqIndex;
	}

	public JSONEventType getEventType() {
		return mEventType;
	}

	public void setEventType(JSONEventType eventType) {
		this.mEventType = eventType;
	}

	public JSONObject getJsonObj() {
		return mJsonObj;
	}

	public void setJsonObj(JSONObject jsonObj) {
		this.mJsonObj = jsonObj;
		getJsonData();
	}

	public abstract boolean parseFromJSONObject();

	// 返回数据请求结果
	private String ReturnCode;
	private String RoomId;
	public String getReturnCode() {
		return ReturnCode;
	}

	public void setReturnCode(String returnCode) {
		ReturnCode = returnCode;
	}
	public String getRoomId() {
		return RoomId;
	}

	public void setRoomId(String roomId) {
		RoomId = roomId;
	}
	private void getJsonData(){
		if(mJsonObj!=null){
			if(mJsonObj.containsKey("nm")){
				String eventType = mJsonObj.getString("nm");
				//返回的结果有可能缺少字段，异常时只打印
				try {
					// For roomEntered and roomLeft the room number sits at msg.d.r.no; every other
					// event carries it at msg.rid.
					if(eventType.equals("roomEntered")||eventType.equals("roomLeft")){
						ReturnCode = mJsonObj.getJSONObject("msg").getJSONObject("rt").getString("cd");
						RoomId = mJsonObj.getJSONObject("msg").getJSONObject("d").
								getJSONObject("r").getString("no");
					}else{
						ReturnCode = mJsonObj.getJSONObject("msg").getJSONObject("rt").getString("cd");
						RoomId = mJsonObj.getJSONObject("msg").getString("rid");
					}
				} catch (Exception e) {
					// A missing path only prints the exception. ReturnCode may then be set while
					// RoomId stays null, or both keep their earlier values.
					e.printStackTrace();
				}

			}
			//无返回码或返回码为成功时才解析数据
			if(ReturnCode==null||ReturnCode.equals(CodeConstants.firstCode)
					||ReturnCode.equals(CodeConstants.secondCode)){
				// A message without nm, or one whose code could not be read, leaves ReturnCode
				// null and is still parsed. Any code other than the two accepted constants skips
				// parsing. The boolean result is discarded, and an exception thrown here escapes
				// from setJsonObj.
				parseFromJSONObject();
			}
		}
	}
}
