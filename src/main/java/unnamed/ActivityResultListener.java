/*
 * Adapts a RequestView to the ResultListener contract for a page owned by an Activity. It forwards
 * only code-100 results and reports the page as gone while the activity is finishing.
 */
package unnamed;

import android.app.Activity;

import com.torbevo.kalaok.entitys.BaseResultJson;

public final class ActivityResultListener implements ResultListener
{

    @Override
    public final void onResult(BaseResultJson baseresultjson, boolean flag, Object obj)
    {
        // The view is optional: with a null RequestView, the result is dropped without error.
        if(this.callback != null)
        {
            this.callback.showResult(baseresultjson);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public final boolean shouldNotify(BaseResultJson baseresultjson, Object obj)
    {
        return baseresultjson.code == 100;
    }

    @Override
    public final boolean isPageGone()
    {
        return this.activity.isFinishing();
    }

    private RequestView callback;
    private Activity activity;

    public ActivityResultListener(RequestView requestview, Activity activity1)
    {
        this.callback = requestview;
        this.activity = activity1;
    }
}
