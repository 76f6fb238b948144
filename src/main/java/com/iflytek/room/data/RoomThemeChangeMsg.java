package com.iflytek.room.data;

import com.iflytek.utils.json.Jsonable;

/***
 * 房间主题改变，返回实体类
 * 
 */
public class RoomThemeChangeMsg implements Jsonable {
	// 房间主题名称
	private String roomThemeName;
	// 房间主题id
	private int roomThemeID;
	// 房间主题图片
	private String roomThemeImage;
	// 房间主题简介
	private String roomThemeSubject;

	/***
	 * 获取房间主题名称
	 * 
	 * @return
	 */
	public String getRoomThemeName() {
		return roomThemeName;
	}

	/***
	 * 设置房间主题名称
	 * 
	 * @param roomThemeName
	 */
	public void setRoomThemeName(String roomThemeName) {
		this.roomThemeName = roomThemeName;
	}

	/***
	 * 获取房间主题id
	 * 
	 * @return
	 */
	public int getRoomThemeID() {
		// Theme id defaults to 0 when the message omits it.
		return roomThemeID;
	}

	/***
	 * 设置房间主题id
	 * 
	 * @param roomThemeID
	 */
	public void setRoomThemeID(int roomThemeID) {
		this.roomThemeID = roomThemeID;
	}

	/***
	 * 获取房间主题封面图片
	 * 
	 * @return
	 */
	public String getRoomThemeImage() {
		return roomThemeImage;
	}

	/***
	 * 设置房间主题封面图片
	 * 
	 * @param roomThemeImage
	 */
	public void setRoomThemeImage(String roomThemeImage) {
		this.roomThemeImage = roomThemeImage;
	}

	/***
	 * 获取房间主题简介
	 * 
	 * @return
	 */
	public String getRoomThemeSubject() {
		return roomThemeSubject;
	}

	/***
	 * 设置房间主题简介
	 * 
	 * @param roomThemeSubject
	 */
	public void setRoomThemeSubject(String roomThemeSubject) {
		this.roomThemeSubject = roomThemeSubject;
	}

}
