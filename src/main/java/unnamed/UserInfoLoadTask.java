/*
 * Fetches the current user's details from the server using their uid and current location, then
 * shows the new coin balance, merges the data into the session user and saves it.
 */
package unnamed;

import com.iflytek.coin.ui.CoinMainActivity;
import com.torbevo.kalaok.entitys.UserInfo;

public final class UserInfoLoadTask implements AsyncTaskCallback
{
	private CoinMainActivity activity;
	

	public UserInfoLoadTask(CoinMainActivity mainActivity)
	{
		activity = mainActivity;
	}
	

	@Override
	public final Object compute()
	{
		return ApiClient.fetchUserDetail(UserSession.currentUser.uid, LocationService.getInstance()
				.currentLocation.getLongitude(), LocationService.getInstance().currentLocation
				.getLatitude());
	}
	
	

	@Override
	public final void onResult(Object obj)
	{
		UserInfo userInfo = (UserInfo) obj;
		// Skips everything when nothing came back or the activity is finishing.
		if (userInfo != null && !activity.isFinishing())
		{
			CoinMainActivity.getCoinTextView(activity).setText(String.valueOf(userInfo.kCoin));
			UserSession.currentUser.updateUserDetailData(userInfo);
			UserPrefs.getInstance().saveObject(UserSession.currentUser);
		}
	}
}
