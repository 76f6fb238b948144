/*
 * Message bean for a change in a live room's status; it adds a KTV code, a room code and a live ID
 * to the inherited privacy flag.
 */
package com.iflytek.room.data;

import com.iflytek.req.factory.bean.BaseLiveVideoBean;

/**
 * 直播房间状态改变
 * 
 */
public class LiveRoomStatusChangeMsg extends BaseLiveVideoBean {

	// KTV厅编码
	private String ktvCode;

	// 房间编码
	private String roomCode;

	/**
	 * An int that stays 0 when unset, which equals BaseLiveVideoBean.INNER_ROOM_LIVE_ID.
	 */
	private int liveId;

	public String getKtvCode() {
		return ktvCode;
	}

	public void setKtvCode(String ktvCode) {
		this.ktvCode = ktvCode;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public int getLiveId() {
		return liveId;
	}

	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}



}
