/*
 * Shows one VideoPlayView whose start button, once confirmed, plays the URL that
 * SampleVideoUrlProvider supplies, and stops any playback when the page is left.
 */
package com.iflytek.custommv.videoplay;

import android.os.Bundle;

import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.R;

import unnamed.SampleVideoUrlProvider;

/**
 * 视频播放页：开始画面上点开始按钮，播放示例视频。
 */
public class VideoPlayActivity extends BaseFragmentActivity {

	private VideoPlayView playView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play_layout);
		playView = (VideoPlayView) findViewById(R.id.video_play_view);
		playView.setIClickInitToPlayListener(new SampleVideoUrlProvider(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a playing view is stopped, because stop also resets the view to its start screen.
		if (playView.playing) {
			playView.stop();
		}
	}
}
