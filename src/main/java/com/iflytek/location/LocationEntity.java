/*
 * Holds one location result in public fields, read directly or through the coordinate getters.
 */
package com.iflytek.location;

/**
 * 一次定位结果：经纬度、城市
 */
public class LocationEntity {

	public double latitude;
	public double longitude;
	public String city;
	public String cityCode;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * 还没定位到时经纬度都是 0
	 */
	public boolean isLocationValid() {
		// A result at exactly 0,0 also counts as invalid.
		return latitude != 0 || longitude != 0;
	}
}
