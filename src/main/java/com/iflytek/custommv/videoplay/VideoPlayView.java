/*
 * Wraps a system VideoView with a start screen (cover, title and start button) and a loading
 * layout holding a circular progress. A tap on the start button does nothing until a UrlProvider
 * is set. Once one is set, the tap asks the provider for a URL at once and shows a confirm dialog
 * whose listener is given this view, that URL and the current title. startPlay hides the start
 * screen, sets playing, starts the video and starts the progress thread. stop and reset end
 * playback and bring the start screen back, and stop also stops the progress thread.
 */
package com.iflytek.custommv.videoplay;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.torbevo.kalaok.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.UrlProvider;
import unnamed.VideoErrorListener;
import unnamed.VideoPlayClickListener2;
import unnamed.VideoPlayHandler;
import unnamed.VideoPreparedListener;
import unnamed.VideoProgressThread;

/**
 * 视频播放控件：开始画面（封面和开始按钮）、缓冲时的圆形进度和系统的 VideoView。
 * 点开始按钮时向 UrlProvider 要地址，确认后播放；播完或出错回到开始画面。
 */
public class VideoPlayView extends FrameLayout implements View.OnClickListener {

	/**
	 * True from startPlay until showInitView runs; the owning activity checks it before calling
	 * stop.
	 */
	public boolean playing;
	public ImageView startButton;
	public View loadingLayout;

	private VideoView videoView;
	private ImageView coverView;
	private View initView;
	private TextView titleText;
	private CircleProgress progressView;
	private VideoProgressThread progressThread;
	private VideoPlayHandler progressHandler;
	private MediaPlayer.OnErrorListener onVideoPlayErrorListener;
	private UrlProvider iClickInitToPlayListener;
	private String title;

	public VideoPlayView(Context context) {
		this(context, null);
	}

	public VideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.video_play_view_layout, this);
		videoView = (VideoView) findViewById(R.id.video_view);
		coverView = (ImageView) findViewById(R.id.video_cover);
		initView = findViewById(R.id.video_init_layout);
		startButton = (ImageView) findViewById(R.id.video_start_btn);
		titleText = (TextView) findViewById(R.id.video_title);
		loadingLayout = findViewById(R.id.video_loading_layout);
		progressView = (CircleProgress) findViewById(R.id.video_progress);
		// The progress thread, the handler and the prepared and error listeners are each created
		// once here and each receives this view.
		progressThread = new VideoProgressThread(this);
		progressHandler = new VideoPlayHandler(this);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		startButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (iClickInitToPlayListener != null) {
			// The URL is read when the button is tapped, before the dialog is answered; title is
			// the one kept by the last startPlay, or null before the first play.
			DialogUtil.showConfirmDialog(getContext(),
					new VideoPlayClickListener2(this, iClickInitToPlayListener.getUrl(), title), null);
		}
	}

	public void setIClickInitToPlayListener(UrlProvider provider) {
		this.iClickInitToPlayListener = provider;
	}

	public void setOnVideoPlayErrorListener(MediaPlayer.OnErrorListener listener) {
		this.onVideoPlayErrorListener = listener;
	}

	/**
	 * 画面放在窗口之上（对话框里播放时用）
	 */
	public void setZOrderOnTop() {
		videoView.setZOrderOnTop(true);
	}

	/**
	 * 宽度占满屏幕，高为宽的四分之三
	 */
	public void setSize(LinearLayout parent) {
		int width = AppUtils.getScreenWidth();
		// A 1080 px wide screen gives a view of 1080 x 810; integer division drops any fraction.
		setLayoutParams(new LinearLayout.LayoutParams(width, width * 3 / 4));
	}

	public void play(String url, String title) {
		startPlay(url, title);
	}

	public static void startPlay(VideoPlayView view, String url, String title) {
		view.startPlay(url, title);
	}

	private void startPlay(String url, String title) {
		// The title is kept so that a later tap on the start button can pass it to the confirm
		// listener.
		this.title = title;
		titleText.setText(title);
		initView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		playing = true;
		videoView.setVideoPath(url);
		videoView.start();
		progressThread.startProgress();
	}

	/**
	 * 回到开始画面：封面和开始按钮
	 */
	public void showInitView(View view) {
		playing = false;
		loadingLayout.setVisibility(View.GONE);
		coverView.setVisibility(View.VISIBLE);
		startButton.setVisibility(View.VISIBLE);
		// The given view is made visible too; stop and reset pass initView, so the whole start
		// screen returns.
		view.setVisibility(View.VISIBLE);
	}

	public void stop() {
		videoView.stopPlayback();
		progressThread.stopProgress();
		showInitView(initView);
	}

	public void reset() {
		videoView.stopPlayback();
		showInitView(initView);
	}

	public static void setPlayCompleted(VideoPlayView view, boolean completed) {
	}

	/**
	 * These static accessors hand the private parts to outside code that has a reference to this
	 * view.
	 */
	public static VideoProgressThread getProgressThread(VideoPlayView view) {
		return view.progressThread;
	}

	public static VideoPlayHandler getProgressHandler(VideoPlayView view) {
		return view.progressHandler;
	}

	public static CircleProgress getProgressView(VideoPlayView view) {
		return view.progressView;
	}

	public static ImageView getCoverView(VideoPlayView view) {
		return view.coverView;
	}

	public static ImageView getPlayButton(VideoPlayView view) {
		return view.startButton;
	}

	public static View getInitView(VideoPlayView view) {
		return view.initView;
	}

	public static VideoView getVideoView(VideoPlayView view) {
		return view.videoView;
	}

	public static MediaPlayer.OnErrorListener getOnVideoPlayErrorListener(VideoPlayView view) {
		return view.onVideoPlayErrorListener;
	}
}
