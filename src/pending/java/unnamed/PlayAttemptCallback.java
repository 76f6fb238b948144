/*
 * Completes a stream URL fetch. The caller's callback is told first and loading is hidden. On
 * success playWithNetworkCheck starts; on failure the message is toasted and the activity
 * finishes.
 */
package unnamed;

final class PlayAttemptCallback implements ResultCallback {
    private LiveVideoController owner;
    private ResultCallback callback;

    PlayAttemptCallback(LiveVideoController owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(String message, boolean success) {
        this.callback.onResult(message, success);
        this.owner.activity.hideLoading();
        if (success) {
            this.owner.playerView.playWithNetworkCheck();
        } else {
            ToastUtil.showToast(message);
            this.owner.activity.finish();
        }

    }
}
