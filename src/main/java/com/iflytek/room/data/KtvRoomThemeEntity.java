package com.iflytek.room.data;

import com.iflytek.utils.json.Jsonable;

/***
 * 房间主题实体类
 * 
 * 
 */
public class KtvRoomThemeEntity implements Jsonable {
	// 房间主题id
	private int roomThemeID;
	// 房间主题名称
	private String roomThemeName;
	// 房间主题图片
	private String roomThemeImage;
	// 所需k币
	private int kCoin;
	// 主题简介
	private String roomThemeSubject;
	// 是否选中
	private boolean isSelected;

	/***
	 * 获取房间主题id
	 * 
	 * @return
	 */
	public int getRoomThemeID() {
		// Theme id stays 0 until it is set.
		return roomThemeID;
	}

	/****
	 * 设置房间主题id
	 * 
	 * @param roomThemeID
	 */
	public void setRoomThemeID(int roomThemeID) {
		this.roomThemeID = roomThemeID;
	}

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
	 * 获取房间主题图片
	 * 
	 * @return
	 */
	public String getRoomThemeImage() {
		return roomThemeImage;
	}

	/***
	 * 设置房间主题图片
	 * 
	 * @param roomThemeImage
	 */
	public void setRoomThemeImage(String roomThemeImage) {
		this.roomThemeImage = roomThemeImage;
	}

	/**
	 * 获取主题房费用
	 * 
	 * @return
	 */
	public int getkCoin() {
		// Cost of the theme room in k coins; 0 until it is set, and no range is checked.
		return kCoin;
	}

	/***
	 * 设置主题房费用
	 * 
	 * @param kCoin
	 */
	public void setkCoin(int kCoin) {
		this.kCoin = kCoin;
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

	/***
	 * 是否选中
	 * 
	 * @return
	 */
	public boolean isSelected() {
		// Selection state of this theme item; it starts false and is changed only through
		// setSelected.
		return isSelected;
	}

	/***
	 * 设置选中
	 * 
	 * @param isSelected
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
