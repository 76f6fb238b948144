/*
 * Background job that fetches the current user's details for their uid and current location, then
 * notifies a DoneCallback. compute runs fetchUserDetail, and onResult only calls the callback. On
 * code 100 with a parsable body, the data is merged into UserSession.currentUser and saved through
 * UserPrefs; any other outcome leaves the session as it was.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;

final class UserDetailTask implements ResultTask
{
    private DoneCallback callback;

    UserDetailTask(DoneCallback callback)
    {
        this.callback = callback;
    }

    public final Object compute()
    {
        return fetchUserDetail();
    }

    /**
     * The callback is told only that the fetch finished; whether it succeeded must be read from
     * UserSession.
     */
    public final void onResult(Object value)
    {
        BaseResultJson result = (BaseResultJson) value;

        if (this.callback != null)
        {
            this.callback.onDone();
        }
    }

    private static BaseResultJson fetchUserDetail()
    {
        ApiRequest apiAction = new ApiRequest("userDetail");
        // currentUser and LocationService's currentLocation must be set, or building the request
        // throws before any network call.
        apiAction.putInt("uid", UserSession.currentUser.uid);
        apiAction.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
        apiAction.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
        BaseResultJson result = ApiClient.requestSync(apiAction);
        if (result != null && result.code == 100)
        {
            try
            {
                UserInfo userInfo = JSON.parseObject(result.body, UserInfo.class);
                if (userInfo != null)
                {
                    UserSession.currentUser.updateUserDetailData(userInfo);
                    UserPrefs.getInstance().saveObject(UserSession.currentUser);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }
}
