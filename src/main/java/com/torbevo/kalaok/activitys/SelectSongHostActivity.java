/*
 * Hosts four song-picking child activities (by singer, by score, by voice, by search) as tabs
 * switched by custom buttons, plus a "now playing" panel that embeds NowSongListActivity and
 * slides in and out. onClick maps each button to a tab tag and restyles the buttons and title,
 * while the right button and the back key both toggle songVisible and run the matching slide
 * animation. The animation listener and a delayed handler message decide when the panel is shown
 * or hidden. A static field exposes the live instance through getSongHost.
 */
package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

public class SelectSongHostActivity extends TabActivity implements View.OnClickListener {
	/**
	 * Holds the last created instance for getSongHost; it is cleared in onDestroy while it still
	 * points at that activity.
	 */
	private static SelectSongHostActivity host;
	private TabHost mHost;
	private Button backButton, rightButton;
	private TextView hostTitle;
	private View selectSong, selectScore, selectVoice, selectSearch;
	private RelativeLayout nowSongView;
	private Animation downAnim, topAnim;// 下顶动画
	/**
	 * True while the now-playing panel is open; the right button and the back key toggle it, and
	 * the handler reads it.
	 */
	private boolean songVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		host = this;
		setContentView(R.layout.select_song_host);
		initParams();
		initListeners();
		KtvApplication.getInstance().addPack(this);
	}
	/**
	 * The context is cast to Activity for the transition, so a non-Activity context throws
	 * ClassCastException.
	 */
	public static void startActivity(Context context){
		context.startActivity(new Intent(context, SelectSongHostActivity.class));
		((Activity)context).overridePendingTransition(R.anim.in_right_anim, R.anim.in_from_down_def);
	}
	public static void startActivityForResult(Activity context){
		context.startActivityForResult(new Intent(context, SelectSongHostActivity.class),0);
		context.overridePendingTransition(R.anim.in_right_anim, R.anim.in_from_down_def);
	}
	public static SelectSongHostActivity getSongHost() {
		return host;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isRun = false;
		// Only the key-down of back is handled here and then returns false; every other event goes
		// to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// An open panel is closed instead of leaving: songVisible goes from true to false, so
			// topAnim plays.
			if (songVisible) {
				rightButton.setBackgroundResource(R.drawable.music_nor_bg);
				startActivity(NowSongListActivity.class);
				songVisible = !songVisible;
				// Both animations load together on first use and are shared with the right-button
				// path; host equals this while the activity is alive.
				if (downAnim == null) {
					downAnim = AnimationUtils.loadAnimation(host, R.anim.song_in_down);
					downAnim.setAnimationListener(animationListener);
					topAnim = AnimationUtils.loadAnimation(host, R.anim.song_out_top);
					topAnim.setAnimationListener(animationListener);
				}
				nowSongView.startAnimation(songVisible ? downAnim : topAnim);
			} else {
				finish();
			}
		} else {
			isRun = super.dispatchKeyEvent(event);
		}
		return isRun;
	}
	@Override
	public void finish() {
		super.finish();
		// Every finish, the back key included, plays the exit transition.
		overridePendingTransition(R.anim.in_from_down_def,R.anim.out_right_anim);
	}
	
	public void initParams() {
		selectSong = findViewById(R.id.selectSong);
		selectScore = findViewById(R.id.selectScore);
		selectVoice = findViewById(R.id.selectVoice);
		selectSearch = findViewById(R.id.selectSearch);
		backButton = (Button) findViewById(R.id.backButton);
		hostTitle = (TextView) findViewById(R.id.hostTitle);
		rightButton = (Button) findViewById(R.id.rightButton);
		nowSongView = (RelativeLayout) findViewById(R.id.nowSongView);
		mHost = getTabHost();
		mHost.setup();
		// Tabs keep this order, and the first one added is shown at start.
		addTab(new Intent(this, SingerSelectSongActivity.class));//按歌手点歌
		addTab(new Intent(this, SelectSongScoreActivity.class));//按评分点歌
		addTab(new Intent(this, SelectSongVoiceActivity.class));//按语音点歌
		addTab(new Intent(this, TabSongSearchActivity.class));//查询歌曲
		rightButton.setBackgroundResource(R.drawable.music_nor_bg);
		// The panel starts hidden; only downAnim's start makes it visible.
		nowSongView.setVisibility(View.GONE);
	}

	public void initListeners() {
		selectSong.setOnClickListener(this);
		selectScore.setOnClickListener(this);
		selectVoice.setOnClickListener(this);
		selectSearch.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	private void addTab(Intent mIntent) {
		// The tag is the fully qualified class name, the same string setTabByTag gets from
		// Class.getName, so lookups match.
		String tag = mIntent.getComponent().getClassName();
		mHost.addTab(mHost.newTabSpec(tag).setIndicator(tag).setContent(mIntent));
	}
	private void setTabByTag(Class<?> cls) {
		String tag = cls.getName();
		mHost.setCurrentTabByTag(tag);
	}
	@Override
	public void onClick(View v) {
		if (v == selectSong) {
			setTabByTag(SingerSelectSongActivity.class);
			setButtonBg(v);
		} else if (v == selectScore) {
			setTabByTag(SelectSongScoreActivity.class);
			setButtonBg(v);
		} else if (v == selectVoice) {
			setTabByTag(SelectSongVoiceActivity.class);
			setButtonBg(v);
		} else if (v == selectSearch) {
			setTabByTag(TabSongSearchActivity.class);
			setButtonBg(v);
		} else if (v == backButton) {// - 左键
			onBackPressed();
		} else if (v == rightButton) {// - 右键
			startActivity(NowSongListActivity.class);
			songVisible = !songVisible;
			rightButton.setBackgroundResource(songVisible?R.drawable.music_sel:R.drawable.music_nor_bg);
			if (downAnim == null) {
				downAnim = AnimationUtils.loadAnimation(host, R.anim.song_in_down);
				downAnim.setAnimationListener(animationListener);
				topAnim = AnimationUtils.loadAnimation(host, R.anim.song_out_top);
				topAnim.setAnimationListener(animationListener);
			}
			nowSongView.startAnimation(songVisible ? downAnim : topAnim);
		}
	}

	/**
	 * The title copies the tapped view's text, or its textView child's text when it is not a
	 * TextView, so such views must contain that child.
	 */
	private void setButtonBg(View v) {
		if(v instanceof TextView){
			hostTitle.setText(((TextView)v).getText());	
		}else{
			TextView text=(TextView) v.findViewById(R.id.textView);
			hostTitle.setText(text.getText());
		}
		
		// Clears all four backgrounds before highlighting the tapped one, so only one button looks
		// selected.
		selectSong.setBackgroundResource(0);
		selectScore.setBackgroundResource(0);
		selectVoice.setBackgroundResource(0);
		selectSearch.setBackgroundResource(0);
		v.setBackgroundResource(R.drawable.red_button);
	}
	/**
	 * Empties the panel and embeds the activity's window, started under its class name with
	 * CLEAR_TOP, filling the panel; each call embeds it again.
	 */
	private void startActivity(Class<?> cls) {
		nowSongView.removeAllViews();
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, cls);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		nowSongView.addView(getLocalActivityManager().startActivity(cls.getName(), intent).getDecorView(),layoutParams);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Hides the panel only while it is still closed, so reopening within the 700 ms delay
			// keeps it visible.
			if (msg.what == 1 && !songVisible) {
				nowSongView.setVisibility(View.GONE);
			}
		}

	};
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
			// downAnim shows the panel when it starts; topAnim schedules a hide 700 ms later
			// besides the hide in onAnimationEnd.
			if (downAnim == animation) {
				nowSongView.setVisibility(View.VISIBLE);
			} else {
				// topAnim
				handler.sendEmptyMessageDelayed(1, 700);
			}
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (topAnim == animation) {
				nowSongView.setVisibility(View.GONE);
			}
			// Clears the finished animation from the panel.
			nowSongView.clearAnimation();
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points here, so a newer instance stays
		// reachable.
		if (host == this) {
			host = null;
		}
		KtvApplication.getInstance().removePack(this);
	}

	/**
	 * Animation whose size comes from initialize and that runs for 500 ms with a linear
	 * interpolator, keeping its last frame.
	 */
	private static class MyAnimation extends Animation {
		private boolean down = false;
		private MyAnimation(boolean down) {
			this.down = down;
		}

		private int width;
		private int height;

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			this.width = width;
			this.height = height;
			setDuration(500);// 设置动画持续时间
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			Matrix matrix = t.getMatrix();
			if (down) {
				matrix.preTranslate(0 + width, 0);
				matrix.postTranslate(0 + width, height);
			} else {
				matrix.preTranslate(0 + width, height);
				matrix.postTranslate(0 + width, 0);
			}
		}
	}

}
