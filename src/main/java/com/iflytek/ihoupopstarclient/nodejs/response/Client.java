/*
 * Pairs a node socket ID with a User. Built from JSON, the id key gives the socket ID and the same
 * object is handed to User.
 */
package com.iflytek.ihoupopstarclient.nodejs.response;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.onlinektv.entity.ClientInfo;
import com.iflytek.utils.json.Jsonable;

/**
 *Node的客户端信息(socketId & User)
 */

public class Client implements Jsonable {
	private String socketId;
	private User mUser;

	public Client() {
	}
	
	public Client(JSONObject client) {
		this.socketId = client.getString("id");
		this.mUser = new User(client);
	}
	/**
	 * Only the user is taken from a ClientInfo, so socketId stays null until setSocketId is
	 * called.
	 */
	public Client(ClientInfo client) {
		//socketId 暂缺
		this.mUser = client.getUser();
	}

	public String getSocketId() {
		return socketId;
	}

	public void setSocketId(String socketId) {
		this.socketId = socketId;
	}

	public User getUser() {
		return mUser;
	}

	public void setUser(User user) {
		this.mUser = user;
	}

	
}
