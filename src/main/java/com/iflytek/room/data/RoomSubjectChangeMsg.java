/*
 * Bean carrying a room's new subject text in a change message; the field is null until set.
 */
package com.iflytek.room.data;

import com.iflytek.utils.json.Jsonable;

/***
 * 房间主题改变，返回实体类
 * 
 */
public class RoomSubjectChangeMsg implements Jsonable{
    //房间主题
	private String roomSubject;

	public String getRoomSubject() {
		return roomSubject;
	}

	public void setRoomSubject(String roomSubject) {
		this.roomSubject = roomSubject;
	}
	
}
