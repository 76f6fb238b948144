/*
 * Shows a progress dialog with the requesting text while a challenge is polled, and dismisses it
 * when PollingRequestLoader reports that the poll has finished.
 */
package unnamed;

final class InviteUiCallback
        implements LoaderUiCallback
{
    private PkSongInviteLoader loader;

    InviteUiCallback(PkSongInviteLoader paramPkSongInviteLoader)
    {
        this.loader = paramPkSongInviteLoader;
    }

    @Override
    public final void onPollStart() {
        this.loader.activity.showProgressDialog(R.string.requesting);
    }

    @Override
    public final void onPollEnd() {
        this.loader.activity.dismissProgressDialog();
    }
}
