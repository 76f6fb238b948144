/*
 * Serializable holder for the user's city, coordinates, description and located flag, with one
 * shared instance kept in BaseData.
 */
package com.torbevo.kalaok.entitys;

import com.torbevo.kalaok.utils.BaseData;

import java.io.Serializable;

public class UserAddressInfo implements Serializable {
	/**
	 * 序列id
	 */
	private static final long serialVersionUID = 1L;
	/// 城市名
	public String city = "";
	/// 城市区号
	public String cityCode = "";
	/// 纬度
	public double latitude = 0.0;
	// 经度
	public double longitude = 0.0;
	/// 纬度
	public double def_latitude = 0.0;
	// 经度
	public double def_longitude = 0.0;
	/// 说明地址
	public String address;
	/// 是否已定位
	public boolean result = false;

	/**
	 * Creates the shared instance on first call; every later caller gets and modifies that same
	 * object.
	 */
	public static UserAddressInfo getMyInfo() {
		if (BaseData.initAddress == null) {
			BaseData.initAddress = new UserAddressInfo();
		}
		return BaseData.initAddress;
	}

}
