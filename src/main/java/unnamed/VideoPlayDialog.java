/*
 * Dialog that hosts a VideoPlayView. play shows the dialog together with a confirm prompt;
 * confirming starts playback and cancelling dismisses. Every dismiss stops the player and ends the
 * loading callback that play began.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.custommv.videoplay.VideoPlayView;

/**
 * 视频播放Dialog。
 */
public final class VideoPlayDialog extends Dialog implements View.OnClickListener {
	private ImageView backButton;
	private View cancelView;
	private Context context;
	private LoadingListener callback;
	public VideoPlayView playView;

	private VideoPlayDialog(Context context, int theme) {
		// The theme argument is ignored; the dialog always uses act_common_dialog.
		super(context, R.style.act_common_dialog);
		this.context = context;
		getWindow().addFlags(128);
		setContentView(R.layout.video_play_dialog_layout);
		this.backButton = (ImageView) findViewById(R.id.lsn_back);
		this.cancelView = findViewById(R.id.lsn_complete);
		this.playView = (VideoPlayView) findViewById(R.id.lsn_video_player);
		// Player errors close the dialog.
		this.playView.setOnVideoPlayErrorListener(new VideoDialogErrorListener(this));
		this.playView.setZOrderOnTop();
		this.playView.setSize(new LinearLayout(context));
		this.backButton.setOnClickListener(this);
		this.cancelView.setOnClickListener(this);
	}

	public VideoPlayDialog(Context context, LoadingListener callback) {
		this(context, R.style.act_common_dialog);
		// Must not be null, because play and dismiss call it unconditionally.
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lsn_back:
			// Back and complete both close the dialog; other ids do nothing.
			case R.id.lsn_complete:
				dismiss();
				return;
			default:
				return;
		}
	}

	public void play(String url, String title) {
		super.show();
		DialogUtil.showConfirmDialog(this.context, new VideoPlayClickListener(this, url, title),
				new VideoDialogDismissListener(this));
		this.callback.onLoadingStart();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs on each dismiss, whether it comes from the buttons, a player error or the prompt's
		// cancel.
		this.callback.onLoadingEnd();
		this.playView.stop();
	}

	public void resetPlayer() {
		// Marks the view idle and shows its start button before resetting it.
		this.playView.playing = false;
		this.playView.startButton.setVisibility(View.VISIBLE);
		this.playView.reset();
	}
}
