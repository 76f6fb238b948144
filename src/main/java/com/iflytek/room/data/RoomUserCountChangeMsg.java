/*
 * Bean carrying the updated count of users in a room; the count is 0 until set.
 */
package com.iflytek.room.data;

import com.iflytek.utils.json.Jsonable;

/***
 *  包房内用户数变化
 * 
 */
public class RoomUserCountChangeMsg implements Jsonable{

	//用户数变化
	private int roomUserCount;

	public int getRoomUserCount() {
		return roomUserCount;
	}

	public void setRoomUserCount(int roomUserCount) {
		this.roomUserCount = roomUserCount;
	}

}
