// Stand-in for the AMap (Gaode) location SDK's com.amap.api.location.AMapLocationListener, which
// can't be had. Only the members the app implements.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
