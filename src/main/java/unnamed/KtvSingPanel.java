/*
 * Drives the singing page. bindViews wires the lyrics, score text, photo wall and score panel,
 * starts the wall's scroll thread and registers on two event buses. On the main thread, a song
 * change shows the panel and loads lyrics from cache or by download, score events update the score
 * text, messages scroll in the lyric scroller, and errors, network loss or sing end clear the
 * panel. Detaching and reattaching the view unregister or re-register the buses and stop or
 * restart the wall thread. Tapping the wall or cover toggles the panel between collapsed and
 * expanded.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.entity.NetworkStatus;
import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SingEndedEntityMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongInfo;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.ihoupopstarclient.nodejs.response.User;
import com.iflytek.kalaok.lyrics.LyricsEntity;
import com.iflytek.kalaok.ui.view.lyrics.ViewLyrics;
import com.iflytek.onlinektv.entity.LyricsSentenceInfo;
import com.iflytek.onlinektv.entity.SentenceScore;
import com.iflytek.onlinektv.exception.ESmpErrorCode;
import com.iflytek.ui.control.AutoScrollView;
import com.iflytek.ui.control.PhotoWallView;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.SongDownloadEntity;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 演唱页面，用于显示歌词，默认墙纸，以及打分
 */
public final class KtvSingPanel extends BaseInflatedView implements View.OnClickListener {
	FrameLayout layoutContainer;
	View contentView;
	public AutoScrollView lyricsScroll;
	TextView scoreText;
	ViewLyrics lyricsView;
	public PhotoWallView photoWall;
	private ImageView coverImage;
	/**
	 * Flipped by ToggleClickListener on each tap of the debug switch.
	 */
	boolean clickLocked;

	private SongInfo songInfo;//当前歌曲
	private SongItemInfo songItemInfo;//当前歌曲item信息
	User singer;//歌手信息
	public ScorePanel scorePanel;
	UserInfo userInfo;

	private List<LyricsEntity> lyricsEntities = null;//歌词
	/**
	 * True while the content panel is in place, and onClick flips it each time it starts a
	 * collapse or expand.
	 */
	private boolean expanded = true;
	/**
	 * Duration in milliseconds of the panel slide in onClick.
	 */
	private int animDuration = 400;
	/**
	 * Scores keyed by sentence index, stored while someone else sings and shown when that sentence
	 * ends, and cleared by clearPanel.
	 */
	private HashMap<Integer, SentenceScore> sentenceScores = new HashMap<Integer, SentenceScore>();
	/**
	 * Texts handed to the photo wall each time refreshWall runs.
	 */
	private List<String> wallTexts = AppUtils2.createWallTexts();
	private MessageScheduler messagePresenter;
	/**
	 * Guards the attach listener so repeated attach or detach callbacks do nothing.
	 */
	private boolean detached;
	/**
	 * Records the wall state at detach so that only a running wall is restarted on reattach.
	 */
	private boolean wallWasRunning;

	public static void reset() {
	}

	public KtvSingPanel(Activity activity, int layoutId) {
		super(activity , R.layout.layout_sing_panel);
	}

	@Override
	public void bindViews(View view) {
		contentView = view.findViewById(R.id.content_view);
		layoutContainer = (FrameLayout) view.findViewById(R.id.content_container);
		photoWall = (PhotoWallView) view.findViewById(R.id.photoWall);
		coverImage = (ImageView) view.findViewById(R.id.poster_image);
		// refreshWall ends by stopping the wall thread, so the thread is started afresh below with
		// index 0.
		refreshWall();
		// 启动墙纸滚动线程
		PhotoWallView wall = photoWall;
		wall.running = true;
		wall.index = 0;
		wall.scrollThread = new Thread(new PhotoWallScrollTask(wall));
		wall.scrollThread.start();
		lyricsScroll = (AutoScrollView) view.findViewById(R.id.lyric_scroll_view);
		lyricsView = (ViewLyrics) view.findViewById(R.id.song_test_text);
		scoreText = (TextView) view.findViewById(R.id.sang_score_text);
		photoWall.setOnClickListener(this);
		coverImage.setOnClickListener(this);
		lyricsView.setMode(2);

		// The score panel view goes inside the content container, so hiding that container also
		// hides the scores.
		scorePanel = new ScorePanel(activity, R.layout.sing_score_panel);
		layoutContainer.addView(scorePanel.createView(LayoutInflater.from(activity)));

		lyricsScroll.prepareText(activity.getWindowManager());

		// Four rows, each an enter and exit animation pair handed to the wall.
		int[][] anims = {
			{ android.R.anim.fade_in, android.R.anim.fade_out },
			{ R.anim.singpage_photowall_fade_in, R.anim.singpage_photowall_fade_out },
			{ android.R.anim.fade_in, android.R.anim.fade_out },
			{ R.anim.singpage_photowall_fade_in_reverse, R.anim.singpage_photowall_fade_out_reverse   }
		};
		photoWall.setAnims(anims);
		messagePresenter = new MessageScheduler(activity, lyricsScroll);
        makeDebugSwitch(view);
		// Registering on both buses is what makes the onEventMainThread methods receive events,
		// and the attach listener below keeps this in step with the view's window state.
		ChallengeService.getInstance().eventBus.register(this);
		KtvApplication.getInstance().eventBus.register(this);
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (detached) {
					detached = false;
					ChallengeService.getInstance().eventBus.register(KtvSingPanel.this);
					KtvApplication.getInstance().eventBus.register(KtvSingPanel.this);
					// A new Thread is created because a Java thread that has finished cannot be
					// started again.
					if (wallWasRunning) {
						photoWall.running = true;
						photoWall.scrollThread = new Thread(new PhotoWallScrollTask(photoWall));
						photoWall.scrollThread.start();
					}
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (!detached) {
					detached = true;
					// Captured before stopScrollThread so the state from before the stop is kept.
					wallWasRunning = photoWall.running;
					photoWall.stopScrollThread();
					ChallengeService.getInstance().eventBus.unregister(KtvSingPanel.this);
					KtvApplication.getInstance().eventBus.unregister(KtvSingPanel.this);
				}
			}
		});
	}

    /**
     * The debug switch is hidden but still gets a listener that toggles clickLocked.
     */
    private void makeDebugSwitch(View container) {
        View debugSwitch = container.findViewById(R.id.debug_switch);
        debugSwitch.setVisibility(View.GONE);
        debugSwitch.setOnClickListener(new ToggleClickListener(this));
    }

	/**
	 * Returns the page to its idle state and drops the current song and the stored sentence
	 * scores. With songInfo null, onClick does nothing until the next song change.
	 */
	public void clearPanel() {
        layoutContainer.setVisibility(View.GONE);
        lyricsView.setVisibility(View.GONE);
        scoreText.setText("");
        scoreText.setVisibility(View.GONE);
        refreshWall();
		songInfo = null;
        songItemInfo = null;
        sentenceScores.clear();
	}

    /**
     * Refills the wall with wallTexts after a reset and then stops the scroll thread, so a caller
     * that wants scrolling must start it again, as bindViews does.
     */
    final void refreshWall() {
        photoWall.reset();
        photoWall.addImages(wallTexts);
        photoWall.stopScrollThread();
    }

    /**
     * 监听错误事件，除SMPERROR_2030001外均清理演唱主页面内容
     */
    public void onEventMainThread(ESmpErrorCode errorCode) {
        boolean ret = true;
        if (errorCode == ESmpErrorCode.SMPERROR_2030001) {
            ret = false;
        }
        if (ret) {
            clearPanel();
        }
	}

    /**
     * Only a status reporting no network clears the panel.
     */
    public void onEventMainThread(NetworkStatus status) {
        if (!status.isNetworkStatus()) {
            clearPanel();
        }
    }

    /**
     * Every sing-end message clears the panel.
     */
    public void onEventMainThread(SingEndedEntityMsg msg) {
        clearPanel();
    }

	/**
     * 收到消息后按类型与开始时间滚动显示
     */
	public void onEventMainThread(MessageSentMsg msg) {
        // Type 2 is stored as lastMessage and type 3 as nextMessage on the scheduler, and other
        // types are not stored.
        MessageScheduler presenter = messagePresenter;
        if (msg != null) {
            if (msg.getType() == 2) {
                presenter.lastMessage = msg;
            } else if (msg.getType() == 3) {
                presenter.nextMessage = msg;
            }
            // Nothing new is shown while the scroller thread is alive, though the message stays
            // stored on the scheduler.
            if (!presenter.scrollView.isThreadAlive()) {
                // 定时消息未到开始时间时延迟显示
                if (msg.getType() == 3 && System.currentTimeMillis() < Long.valueOf(msg.getBeginTime())) {
                    // The begin time is read as epoch milliseconds, and its gap from now is added
                    // to uptime. A begin time 3000 ms ahead posts the task at uptime plus 3000.
                    new Handler().postAtTime(new MessageDisplayTask(presenter, msg),
                        SystemClock.uptimeMillis()
                        + (Long.valueOf(msg.getBeginTime()).longValue() - System.currentTimeMillis()));
                } else if ((msg.getType() == 2 || msg.getType() == 3) && presenter.isOutsideTimeWindow(msg)) {
                    // Text is set, re-measured and then scrolled, in that order.
                    presenter.scrollView.setText(msg.getMsg());
                    presenter.scrollView.prepareText(presenter.activity.getWindowManager());
                    presenter.scrollView.startScroll();
                }
            }
        }
	}

	/**
     * 歌曲发生变化时更新演唱页面并加载歌词
     */
	public void onEventMainThread(final SongChangedMsg msg) {
		// A change without song item info is ignored.
		if (msg.getSongItemInfo() == null) {
			return;
		}
		// The score text is shown only for challenge or climax song types.
		if (AppUtils2.isChallengeOrClimax(msg.getSongItemInfo().getSongInfo().getType())) {
			scoreText.setVisibility(View.VISIBLE);
		}else{
			scoreText.setVisibility(View.GONE);
		}
		layoutContainer.setVisibility(View.VISIBLE);
		lyricsView.setVisibility(View.VISIBLE);
		//noinspection PointlessBooleanExpression
		singer = AppUtils2.isOwnerSongState(msg.getSongItemInfo()) != false
            ? EventDispatcher2.getInstance().songChangedHandler.thisEntity.getSongItemInfo().getOwnClient().getUser()
            : EventDispatcher2.getInstance().songChangedHandler.thisEntity.getSongItemInfo().getChaClient().getUser();
		// The song item and song info come from the dispatcher's current entity, not from msg.
		songItemInfo = EventDispatcher2.getInstance().songChangedHandler.thisEntity.getSongItemInfo();
		songInfo = EventDispatcher2.getInstance().songChangedHandler.thisEntity.getSongItemInfo().getSongInfo();
        new BackgroundTask<Object>().executeTask(new SongChangeTask(this));

		// While preparing, lyrics are read straight from the cache. Otherwise the cache is checked
		// and a download or update check is started.
		if (SongStateChecker.isPreparing()) {
            loadLyrics();
		} else {
			SongDownloader downloader = SongDownloader.getInstance();
            String songNo = songInfo.getSongNo();
            String type = String.valueOf(songInfo.getType());
            String songName = songInfo.getSongName();
            String singerName = songInfo.getSingerName();
            // This callback reloads the lyrics once a download completes.
            LyricsDownloadListener callback = new SongDownloadCallback(this);
            SongDownloadEntity entry = new SongDownloadEntity(songNo, type,
                songName, singerName);
            SongDownloadEntity fileEntry = SongCache.getInstance().find(entry.getSongNo(), entry.getSongType());
            // Each break skips the rest of the block, so exists becomes true only for a cache
            // entry with a non-empty lyrics path that points to a non-empty file.
            boolean exists = false;
            do {
                if (fileEntry == null)
                    break;
                String lyrics = fileEntry.getLyricsCachePath();
                if (AppUtils2.isEmpty(lyrics))
                    break;
                if (!AppUtils.isFileNonEmpty(lyrics))
                    break;
                exists = true;
            } while (false);
            //本地存在歌词文件时检查是否需要更新
            if (exists) {
                new StringBuilder("《").append(songName).append("》 的歌词文件本地存在");
                FileLogger.enable();
                SongDownloadEntity info = SongCache.getInstance().find(entry.getSongNo(), entry.getSongType());
                // exists is reused here to mean that an update check is due.
                exists = SongDownloader.needsCheck(info);
                // When a check is due, the task starts, the check time is stamped with now and the
                // entry is saved back to the cache.
                if (exists) {
                    new StringBuilder("《").append(songName).append("》 需要检查更新");
                    FileLogger.enable();
                    SongDownloadTask task = new SongDownloadTask(info, callback);
                    task.start();
                    info.setCheckTime(String.valueOf(System.currentTimeMillis()));
                    if (callback != null) {
                        callback.onStart();
                    }
                    SongCache.getInstance().save(info);
                }
                // When no check is due, a download task is still started with the cached entry.
                if (!exists) {
                    new SongDownloadTask(info, callback).start();
                }
            //本地不存在歌词文件时直接下载
            } else {
                new StringBuilder("《").append(songName).append("》 的歌词本地不存在");
                FileLogger.enable();
                // A new entry gets insert and check times of now before its download starts.
                entry.setInsertTime(String.valueOf(System.currentTimeMillis()));
                entry.setCheckTime(String.valueOf(System.currentTimeMillis()));
                if (callback != null) {
                    callback.onStart();
                }
                SongDownloadTask task = new SongDownloadTask(entry, callback);
                task.start();
			}
		}
	}

	/**
     * 接收单句打分事件，如果是我自己唱歌，实时更新单句得分
     */
	public void onEventMainThread(SentenceScore score) {
        new StringBuilder("单句得分：").append(score.getScore());
        FileLogger.stop();
        // For the user's own song the score is shown at once, truncated to int. Otherwise it is
        // stored by sentence index for the sentence-end event.
        if (AppUtils2.isSelf(songItemInfo)) {
            scoreText.setText(String.valueOf((int)score.getScore()));
        } else {
            sentenceScores.put(score.getSentenceIndex(), score);
        }
	}

	/**
     * 单句唱完事件，显示该句已记录的得分
     */
	public void onEventMainThread(LyricsSentenceInfo lyricsSentenceInfo) {
		if (lyricsSentenceInfo != null) {
            new StringBuilder("唱完句子：").append(lyricsSentenceInfo.getCurSentenceIndex() + 1);
            FileLogger.stop();
			// The map holds only scores stored while someone else sang, so for other sentences the
			// text is left as it is.
			SentenceScore score = sentenceScores.get(lyricsSentenceInfo.getCurSentenceIndex());
			if (score != null) {
				scoreText.setText(String.valueOf((int)score.getScore()));
			}
		}
	}

    /**
     * Reads the cached lyrics file for the current song and hands the parsed entries to the lyrics
     * view, and does nothing while no song is set.
     */
    final void loadLyrics() {
        if (songInfo == null)
            return;
        String songNo = songInfo.getSongNo();
        String type = String.valueOf(songInfo.getType());
        // Precondition: the cache must hold an entry for this song number and type, because find
        // is dereferenced directly.
        SongCache.getInstance().find(songNo, type).getAudioCachePath();
        String lyricsFile = SongCache.getInstance().find(songNo, type).getLyricsCachePath();
        new LyricsLoader(null);
        // Challenge or climax songs use the text-grid parser, and other songs use the plain lyrics
        // parser.
        if (AppUtils2.isChallengeOrClimax(songInfo.getType())) {
            /** 打分歌曲 **/
            lyricsEntities = AppUtils2.loadTextGridLyrics(lyricsFile);
        } else {
            /** 普通点播歌曲 **/
            lyricsEntities = AppUtils2.loadLyricsFile(lyricsFile);
        }
        lyricsView.setLyricsEntitys(lyricsEntities);

        lyricsView.setSongType(songInfo.getType());
        if (lyricsEntities != null && lyricsEntities.size() != 0) {
            LyricsEntity lastEntry = lyricsEntities.get(lyricsEntities.size() - 1);
            double endTime = lastEntry.getEndTime();
        }
    }

	@Override
	public void onClick(View view) {
		// Only taps on the wall or cover act, and only while a song is set.
		if ((view == photoWall || view == coverImage) && songInfo != null) {
			if (expanded) {
				// The slide distance is the container height plus dp2px of 5. A 300 px container
				// with dp2px returning 10 slides 310 px up.
				int offset = layoutContainer.getHeight() + DisplayUtils.dp2px(activity, 5);
				Animation.AnimationListener listener;
				TranslateAnimation panelAnim = new TranslateAnimation(0, 0, 0, -offset);
				panelAnim.setDuration(animDuration);
				// fillAfter keeps the content at its moved position once the slide ends.
				panelAnim.setFillAfter(true);
				panelAnim.setFillEnabled(true);
				listener = new CollapseAnimListener(this);
				panelAnim.setAnimationListener(listener);
				contentView.startAnimation(panelAnim);

				Animation textAnim = AnimationUtils.loadAnimation(activity, R.anim.singpage_text_fade_out);
				listener = new CollapseFadeListener(this);
				textAnim.setAnimationListener(listener);
				lyricsView.startAnimation(textAnim);
				// One fade animation instance drives both the lyrics and the score text.
				scoreText.startAnimation(textAnim);
			} else {
				int offset = layoutContainer.getHeight() + DisplayUtils.dp2px(activity, 5);
				Animation.AnimationListener listener;
				TranslateAnimation panelAnim = new TranslateAnimation(0, 0, -offset, 0);
				panelAnim.setDuration(animDuration);
				panelAnim.setFillAfter(true);
				panelAnim.setFillEnabled(true);
				contentView.startAnimation(panelAnim);
				// The container and texts are made visible before the slide-in runs, so they show
				// during it.
				layoutContainer.setVisibility(View.VISIBLE);
				listener = new ExpandAnimListener(this);
				panelAnim.setAnimationListener(listener);
				lyricsView.setVisibility(View.VISIBLE);
				scoreText.setVisibility(View.VISIBLE);

				Animation textAnim = AnimationUtils.loadAnimation(activity, R.anim.singpage_text_fade_in);
				listener = new ExpandFadeListener(this);
				textAnim.setAnimationListener(listener);
				lyricsView.startAnimation(textAnim);
				scoreText.startAnimation(textAnim);
			}
			// The flag flips as soon as the animations start, so a tap during an animation starts
			// the opposite one.
			expanded = !expanded;
		}
	}
}
