/*
 * Receives a single location result: coordinates plus city code, city name and address text.
 */
package unnamed;

public interface LocationResultListener {

    /**
     * 当定位结果返回的时候调用
     */
    void onLocationReceived(Double lat, Double lng, String cityCode, String city, String address);

}
