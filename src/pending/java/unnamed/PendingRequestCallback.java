/*
 * Chains a stream request after an earlier step: whatever message or success flag arrives, it
 * calls requestStreamUrl with the stored URL and callback.
 */
package unnamed;

public final class PendingRequestCallback implements ResultCallback {
    private LiveVideoController owner;
    private String url;
    private ResultCallback callback;

    public PendingRequestCallback(LiveVideoController owner, String url, ResultCallback callback) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onResult(String message, boolean success) {
        this.owner.requestStreamUrl(this.url, this.callback);
    }
}
