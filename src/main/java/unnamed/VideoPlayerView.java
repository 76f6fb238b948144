/*
 * Wraps a live video view and a status overlay (progress bar, status text, retry text, back button
 * and refresh icon) and drives a LiveStreamPlayer through them. Construction inflates the layout
 * into the given container and shows the idle state. Tapping the refresh icon runs
 * playWithNetworkCheck, which finds the VideoView, creates a player if none exists, checks Wi-Fi
 * and mobile data, and may prompt before startPlayback. Tapping the retry text reconnects. release
 * stops the player, its timers and its network receiver, but keeps the LiveStreamPlayer for later
 * restarts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.KtvApplication;

import tv.danmaku.ijk.media.widget.VideoView;

public final class VideoPlayerView {
    TextView statusText;
    private View rootView;
    ProgressBar progressBar;
    ImageView backButton;
    Context context;
    private VideoView videoView;
    ImageView refreshIcon;
    public String ktvId;
    public StreamListener listener;
    View errorLayout;
    public int mode;
    public String streamId;
    TextView retryText;
    /**
     * initViews sets this to true; LiveVideoController sets it to false right after construction.
     */
    boolean attached;
    /**
     * Null after the two-argument constructor until playWithNetworkCheck creates it; every method
     * except startPlayback checks it for null first.
     */
    LiveStreamPlayer playback;

    /**
     * Shows the connecting overlay, or only a toast when offline, and restarts an existing player
     * in both cases.
     */
    static void reconnect(VideoPlayerView view) {
        view.showConnecting();
        if (view.playback != null) {
            view.playback.start();
        }
    }

    static void showConnectFailed(VideoPlayerView view) {
        view.errorLayout.setVisibility(View.VISIBLE);
        view.progressBar.setVisibility(View.GONE);
        view.statusText.setVisibility(View.GONE);
        view.refreshIcon.setVisibility(View.GONE);
        view.backButton.setVisibility(View.VISIBLE);
        view.retryText.setVisibility(View.VISIBLE);
        view.retryText.setText("\u8fde\u63a5\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
    }

    /**
     * Fields are assigned before initViews, and the player is built with the same ids, so playback
     * is ready before the first tap.
     */
    public VideoPlayerView(Context context, String ktvId, String streamId, int mode, ViewGroup container, StreamListener listener) {
        this.listener = listener;
        this.ktvId = ktvId;
        this.streamId = streamId;
        this.mode = mode;
        this.initViews(context, container);
        this.playback = new LiveStreamPlayer(ktvId, streamId, mode);
    }

    /**
     * No player is created here. Set the public ktvId, streamId and mode first, because
     * playWithNetworkCheck reads them to build one.
     */
    public VideoPlayerView(Context context, ViewGroup container) {
        this.initViews(context, container);
    }

    private void initViews(Context context, ViewGroup container) {
        this.context = context;
        this.attached = true;
        // With attachToRoot set to true, inflate returns the container itself, so the findViewById
        // calls below search the whole container.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.wrap_video_layout, container, true);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.loadingImg);
        this.errorLayout = this.rootView.findViewById(R.id.bg);
        this.retryText = (TextView) this.rootView.findViewById(R.id.failedTip);
        this.backButton = (ImageView) this.rootView.findViewById(R.id.failed);
        this.statusText = (TextView) this.rootView.findViewById(R.id.conTip);
        this.refreshIcon = (ImageView) this.rootView.findViewById(R.id.defaultStatus);
        this.refreshIcon.setOnClickListener(new RetryClickListener2(this));
        this.retryText.setOnClickListener(new ReconnectClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener((Activity) this.context));
        this.showIdleState();
    }

    public final void setVideoPaused(boolean paused) {
        if (this.videoView != null) {
            this.videoView.setPause(paused);
        }

    }

    public final void setPlaybackPaused(boolean paused) {
        if (this.playback != null) {
            LiveStreamPlayer live = this.playback;
            if (live.player != null) {
                live.player.setPaused(paused);
            }
        }

    }

    /**
     * The overlay reset goes through runOnUiThread, while the teardown below runs on the calling
     * thread.
     */
    public final void release() {
        ((Activity) this.context).runOnUiThread(new IdleStateRunnable(this));
        if (this.playback != null) {
            LiveStreamPlayer live = this.playback;
            // The receiver is unregistered only while running, and running is cleared first, so a
            // second release skips unregisterReceiver, which throws for a receiver that is no
            // longer registered.
            if (live.running) {
                live.running = false;
                NetworkMonitor monitor = live.networkMonitor;
                monitor.context.unregisterReceiver(monitor.receiver);
                monitor.listener = null;
            }

            if (live.refreshTimer != null) {
                live.refreshTimer.cancel();
            }

            if (live.retryTimer != null) {
                live.retryTimer.cancel();
            }

            if (live.player != null) {
                live.player.stop();
            }
        }

    }

    public final void playWithNetworkCheck() {
        // The VideoView is looked up and given its touch listener only once, on the first play.
        if (this.videoView == null) {
            this.videoView = (VideoView) this.rootView.findViewById(R.id.video);
            this.videoView.setOnTouchListener(new VideoTouchListener(this));
        }

        if (this.playback == null) {
            this.playback = new LiveStreamPlayer(this.ktvId, this.streamId, this.mode);
        }

        StreamStartListener startListener = new StreamStartListener(this);
        // "connectivity" is Context.CONNECTIVITY_SERVICE; a connected entry named WIFI anywhere in
        // the list counts as Wi-Fi.
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService("connectivity");
        boolean wifiConnected = false;
        if (manager != null) {
            NetworkInfo[] allNetworkInfo = manager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; ++i) {
                    if (allNetworkInfo[i].getTypeName().equals("WIFI") && allNetworkInfo[i].isConnected()) {
                        wifiConnected = true;
                        break;
                    }
                }
            }
        }

        // Without Wi-Fi, ask before streaming over mobile data
        boolean mobileAvailable = false;
        if (!wifiConnected) {
            NetworkInfo mobileInfo;
            // Type 0 is ConnectivityManager.TYPE_MOBILE; mobileAvailable stays false when the
            // context or that network info is missing.
            if (this.context != null && (mobileInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getNetworkInfo(0)) != null) {
                mobileAvailable = mobileInfo.isAvailable();
            }
        }

        // With Wi-Fi, or with no usable mobile network at all, playback starts at once. With only
        // mobile data the prompt shows, and nothing starts if the activity is finishing.
        if (!wifiConnected && mobileAvailable) {
            Context dialogContext = this.context;
            NetworkSettingsClick settingsClick = new NetworkSettingsClick(this);
            ContinueClick continueClick = new ContinueClick(this, startListener);
            if (!((Activity) dialogContext).isFinishing()) {
                ConfirmDialog dialog = new ConfirmDialog(dialogContext, false);
                // Not cancelable, so back presses and outside taps leave the dialog open until a
                // button is chosen.
                dialog.setCancelable(false);
                dialog.setTitle(null);
                dialog.setMessage("您现在使用的是移动数据网络，继续使用将会耗费较多流量");
                dialog.setPositiveButton("更改网络设置", settingsClick);
                dialog.setNegativeButton("继续", continueClick);
                dialog.show();
            }

        } else {
            this.startPlayback(startListener);
        }
    }

    /**
     * Needs playback and videoView to be set, which playWithNetworkCheck guarantees. Each call
     * unpauses both, builds a fresh player from the factory for the current VideoView, installs
     * the listener and the event handler, then starts.
     */
    void startPlayback(LiveStreamListener streamListener) {
        this.setPlaybackPaused(false);
        this.setVideoPaused(false);
        LiveStreamPlayer live = this.playback;
        VideoView view = this.videoView;
        VideoPlayerFactory factory = new VideoPlayerFactory(view);
        live.listener = streamListener;
        live.player = factory.createPlayer();
        live.player.setListener(new LivePlayerEventHandler(live));
        this.playback.start();
    }

    /**
     * Restarts the stream when forced and a player exists.
     */
    public final void refresh(boolean force) {
        if (force && this.playback != null) {
            reconnect(this);
        }
    }

    /**
     * Idle overlay: only the refresh icon shows over the error layout, and tapping it starts
     * playback.
     */
    void showIdleState() {
        this.errorLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        this.backButton.setVisibility(View.GONE);
        this.retryText.setVisibility(View.GONE);
        this.refreshIcon.setVisibility(View.VISIBLE);
    }

    void showConnecting() {
        // When offline, the overlay stays as it was and only a toast appears.
        if (!NetworkMonitor.isNetworkAvailable(KtvApplication.getInstance())) {
            ToastUtil.showToast(this.context.getResources().getString(R.string.room_is_network_error));
        } else {
            this.errorLayout.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.VISIBLE);
            this.backButton.setVisibility(View.GONE);
            this.retryText.setVisibility(View.GONE);
            this.statusText.setText("视频连接现场中");
            this.refreshIcon.setVisibility(View.GONE);
        }

    }
}
