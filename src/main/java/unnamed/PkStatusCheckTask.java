/*
 * Poll action that fetches PK info for one PK number synchronously on each perform, then routes
 * the result to the listener through PkStatusCallback.
 */
package unnamed;

import android.app.Activity;

public final class PkStatusCheckTask
        implements PollAction
{
    private PkLauncher launcher;
    private Activity activity;
    private PkStatusListener listener;
    private String pkNo;

    public PkStatusCheckTask(PkLauncher launcher, Activity paramActivity, PkStatusListener paramIPkStatusHandler, String pkNo)
    {
        this.launcher = launcher;
        this.activity = paramActivity;
        this.listener = paramIPkStatusHandler;
        this.pkNo = pkNo;
    }

    @Override
    public final void perform()
    {
        PkStatusCallback callback = new PkStatusCallback(this.launcher, this.listener, this.activity);
        // With an empty PK number the callback is built but no request is sent, so the listener
        // hears nothing.
        if (!AppUtils2.isEmpty(this.pkNo)) {
            AppUtils2.createRequest(new PkInfoRequest(this.pkNo)).executeSync(callback);
        }
    }
}
