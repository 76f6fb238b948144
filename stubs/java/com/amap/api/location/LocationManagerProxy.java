// Stand-in for the AMap (Gaode) location SDK's com.amap.api.location.LocationManagerProxy, which
// can't be had. Only the members the app calls. There is no positioning: the fix comes from the
// Java system property kalaok.location, "longitude,latitude[,city[,cityCode]]" (city and code
// empty when left out), by default "116.397,39.909,北京市,010".
package com.amap.api.location;

import android.content.Context;

public class LocationManagerProxy {
	public static final String SETTING = "kalaok.location";
	private static final String DEFAULT = "116.397,39.909,北京市,010";

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void setGpsEnable(boolean enable) {
	}

	/**
	 * Delivers the one fix the setting gives to the listener at once, during this call; no
	 * updates follow, whatever minTime and minDistance say.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
		String[] fields = System.getProperty(SETTING, DEFAULT).split(",");
		double longitude;
		double latitude;
		try {
			longitude = Double.parseDouble(fields[0].trim());
			latitude = Double.parseDouble(fields[1].trim());
		} catch (RuntimeException e) {
			// An unreadable setting falls back to the default.
			fields = DEFAULT.split(",");
			longitude = Double.parseDouble(fields[0]);
			latitude = Double.parseDouble(fields[1]);
		}
		String city = fields.length > 2 ? fields[2].trim() : "";
		String cityCode = fields.length > 3 ? fields[3].trim() : "";
		listener.onLocationChanged(new AMapLocation(longitude, latitude, city, cityCode));
	}

	public void removeUpdates(AMapLocationListener listener) {
	}

	public void destroy() {
	}
}
