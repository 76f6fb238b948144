/*
 * A lazily created singleton that keeps one LocationEntity and fills it from LocationHelper
 * results. getInstance() starts locating when it creates the instance. Each loadCurrentLocation()
 * stops the previous helper, creates a new one with this service as its listener, and returns the
 * same entity at once.
 */
package unnamed;

import com.iflytek.location.LocationEntity;
import com.torbevo.kalaok.activitys.KtvApplication;

/**
 * 当前位置：第一次用到时开始定位，之后每次定位结果都更新到同一个对象上。
 * location、realLocation 与 currentLocation 是同一个对象
 */
public final class LocationService implements LocationResultListener {

	private static LocationService instance;

	public final LocationEntity currentLocation = new LocationEntity();
	public final LocationEntity location = currentLocation;
	public final LocationEntity realLocation = currentLocation;

	private LocationHelper helper;

	public static synchronized LocationService getInstance() {
		if (instance == null) {
			instance = new LocationService();
			instance.loadCurrentLocation();
		}
		return instance;
	}

	/**
	 * 重新定位，返回当前位置（定位是异步的，结果到了再更新它）
	 */
	public LocationEntity loadCurrentLocation() {
		if (helper != null) {
			helper.stopLocation();
		}
		helper = new LocationHelper(KtvApplication.getAppContext(), this);
		return currentLocation;
	}

	/**
	 * 上次定位到的位置
	 */
	public LocationEntity loadCachedLocation() {
		return currentLocation;
	}

	@Override
	public void onLocationReceived(Double lat, Double lng, String cityCode, String city, String address) {
		// Only latitude, longitude, city code and city are copied into the shared entity; the
		// address argument is not stored.
		currentLocation.latitude = lat;
		currentLocation.longitude = lng;
		currentLocation.cityCode = cityCode;
		currentLocation.city = city;
	}
}
