/*
 * Passes a fetched PKBean to PkLauncher.dispatchPkStatus for the stored listener; failures are
 * ignored, so a failed fetch calls neither listener method.
 */
package unnamed;

import android.app.Activity;

import com.iflytek.fightsong.pk.PKBean;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class PkStatusCallback
        implements RequestCallback2
{
    private PkLauncher launcher;
    private PkStatusListener listener;
    private Activity activity;

    PkStatusCallback(PkLauncher launcher, PkStatusListener paramIPkStatusHandler, Activity paramActivity)
    {
        this.launcher = launcher;
        this.listener = paramIPkStatusHandler;
        this.activity = paramActivity;
    }

    @Override
    public final void onSuccess(Object result, BaseResultJson json)
    {
        PKBean pkBean = (PKBean)result;
        // A null bean still reaches dispatchPkStatus, which maps it to onNoPk.
        PkLauncher.dispatchPkStatus(listener, pkBean);
    }

    @Override
    public final boolean isActivityGone()
    {
        // Counts a missing or finishing activity as gone.
        return (this.activity == null) || (this.activity.isFinishing());
    }

    @Override
    public final void onFailure(BaseResultJson json)
    {
    }
}
