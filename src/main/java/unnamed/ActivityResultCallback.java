/*
 * Wraps a RequestView so it can serve as a ResultListener for an Activity page. Only results with
 * code 100 are passed on. Results count as stale once the activity is finishing.
 */
package unnamed;

import android.app.Activity;

import com.torbevo.kalaok.entitys.BaseResultJson;

public final class ActivityResultCallback implements ResultListener
{

    @Override
    public final void onResult(BaseResultJson baseresultjson, boolean flag, Object obj)
    {
        if(callback != null)
            callback.showResult(baseresultjson);
    }

    @Override
    public final boolean shouldNotify(BaseResultJson baseresultjson, Object obj)
    {
        // A null result would throw here, because code is read without a check.
        return baseresultjson.code == 100;
    }

    @Override
    public final boolean isPageGone()
    {
        return activity.isFinishing();
    }

    private RequestView callback;
    private Activity activity;

    public ActivityResultCallback(RequestView requestview, Activity activity1)
    {
        callback = requestview;
        activity = activity1;
    }
}
