/*
 * Shows a toast on the main thread: the server message in ApiClient.lastResult when it is
 * non-empty, otherwise the given string resource.
 */
package unnamed;

final class ToastRunnable implements Runnable
{
    private int resId;

    ToastRunnable(int resId)
    {
        this.resId = resId;
    }

    public final void run()
    {
        if (StrUtils.isEmpty(ApiClient.lastResult.message))
        {
            ToastUtil.showToast(this.resId);
        } else
        {
            ToastUtil.showToast(ApiClient.lastResult.message);
        }
    }
}
