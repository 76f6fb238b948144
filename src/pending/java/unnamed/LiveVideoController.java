/*
 * Couples a BaseFragmentActivity with a VideoPlayerView and handles stream setup. requestStreamUrl
 * shows loading and fetches a URL; PlayAttemptCallback turns the outcome into playback or a
 * finished activity. When the player reports a private room, reloadStream shows loading and runs
 * PrivateRoomTask, which releases the player and then checks for a saved room.
 */
package unnamed;

import android.view.ViewGroup;

import com.iflytek.req.factory.bean.BaseLiveVideoBean;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class LiveVideoController {
    public BaseFragmentActivity activity;
    public VideoPlayerView playerView;
    public boolean loaded;

    public LiveVideoController(BaseFragmentActivity activity, String ktvId, String streamId, int mode, ViewGroup container) {
        this.playerView = new VideoPlayerView(activity, ktvId, streamId, mode, container, new VideoUrlListener(this));
        this.loaded = false;
        // Overrides the true value that initViews set while the view was built.
        this.playerView.attached = false;
        this.activity = activity;
    }

    public void requestStreamUrl(String url, ResultCallback callback) {
        this.activity.showLoading(2131099747);
        AppUtils2.fetchStreamUrl(url, this.activity, new PlayAttemptCallback(this, callback), 3, false);
    }

    public final void checkPrivateRoom(BaseLiveVideoBean bean) {
        if (bean != null && bean.isPrivate()) {
            this.reloadStream();
            KtvApplication.getInstance().eventBus.post(new ToastMessage("当前包厢已设置为私密哦~"));
        }

    }

    public final void showRetryDialog() {
        // The listener passed here is RetryDismissClick, which calls reloadStream on any click it
        // gets.
        DialogUtil.showConfirmDialog(this.activity, this.activity.getResources().getString(2131099787), null,
                this.activity.getResources().getString(2131099861), this.activity.getResources().getString(2131099779), new RetryDismissClick(this), null);
    }

    public void requestPlayback(ResultCallback callback) {
        AppUtils2.requestPlayback(this.activity, callback);
    }

    public final void reloadStream() {
        this.activity.showLoading(2131099747);
        (new BackgroundTask<>()).executeTask(new PrivateRoomTask(this));
    }
}
