/*
 * Starts network-based location updates as soon as it is constructed and passes each error-free
 * fix to the given callback as latitude, longitude, city code, city and address. stopLocation ends
 * the updates, destroys the manager and drops both references. Calling it again is harmless, and a
 * fix arriving afterwards is not delivered.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * 处理高德定位的基本帮助类
 */
public final class LocationHelper implements AMapLocationListener {

    private LocationManagerProxy locationManager = null;
    private LocationResultListener callback = null;

    public LocationHelper(Context context, LocationResultListener callback) {
        this.callback = callback;
        // GPS is turned off and "lbs" updates are requested with a 60,000 ms interval and 15 as
        // the minimum distance; a failure during setup is only printed and leaves no updates
        // running.
        try {
            locationManager = LocationManagerProxy.getInstance(context);
            locationManager.setGpsEnable(false);
            locationManager.requestLocationData("lbs", 60 * 1000, 15, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
        callback = null;
    }

    /**
     * The platform Location callbacks are left empty; only the AMapLocation overload delivers
     * results.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // A fix is forwarded only when its error code is 0.
        if (aLocation != null && aLocation.getAMapException().getErrorCode() == 0) {
            Double geoLat = aLocation.getLatitude();
            Double geoLng = aLocation.getLongitude();
            if (callback != null) {
                callback.onLocationReceived(geoLat, geoLng, aLocation.getCityCode(),aLocation.getCity(),aLocation.getAddress());
            }
            new StringBuilder("geoLat: ").append(geoLat).append(" geoLng").append(geoLng).append(" 城市编码:")
                    .append(aLocation.getCityCode()).append("--").append(aLocation.getAddress());
        }
    }

}
