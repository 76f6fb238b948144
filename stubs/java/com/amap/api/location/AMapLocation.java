// Stand-in for the AMap (Gaode) location SDK's com.amap.api.location.AMapLocation, which can't be
// had. Only the members the app calls; LocationManagerProxy fills it from a setting.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapException;

public class AMapLocation extends Location {
	private String city;
	private String cityCode;
	private String address;

	AMapLocation(double longitude, double latitude, String city, String cityCode) {
		super("lbs");
		setLongitude(longitude);
		setLatitude(latitude);
		setTime(System.currentTimeMillis());
		this.city = city;
		this.cityCode = cityCode;
		this.address = city;
	}

	public AMapException getAMapException() {
		return new AMapException(0);
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAddress() {
		return address;
	}
}
