package unnamed;

import android.content.Context;

import com.base.parser.net.RequestCacheUtils;

/**
 * 用户换了城市：按城市缓存的数据作废
 */
public final class CityChangeHandler {

	public static void onCityChanged(Context context) {
		RequestCacheUtils.clear();
	}
}
