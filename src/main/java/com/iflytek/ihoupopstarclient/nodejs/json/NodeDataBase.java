/*
 * Builds an outgoing node message. Payload entries collect through setNodeDataObject into an
 * object created on first use, and getNodeData wraps them with the sequence number.
 */
package com.iflytek.ihoupopstarclient.nodejs.json;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.utils.json.Jsonable;

public class NodeDataBase implements Jsonable {

	private JSONObject mNodeData;
	private int mSeqIndex;
	private JSONObject mNodeObject;

	public JSONObject getNodeData(){
		// A new wrapper is built on each call, so entries added later show up in the next call; d
		// holds null if nothing was added.
		mNodeObject = new JSONObject();
		mNodeObject.put("seq", mSeqIndex);
		mNodeObject.put("d", mNodeData);
		return mNodeObject;
	}

	public NodeDataBase(int seq) {
		mSeqIndex = seq;
	}

	public boolean setNodeDataObject(String key, Object data) {
		if (mNodeData == null) {
			mNodeData = new JSONObject();
		}
		mNodeData.put(key, data);
		return true;
	}

}
