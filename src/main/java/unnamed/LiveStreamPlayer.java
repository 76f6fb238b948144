/*
 * Drives live playback for one room: start registers a connectivity receiver, fetches the URL list
 * every 60 seconds and arms a 20-second timeout. playStream applies each fetched bean to the
 * shared StreamUrlSelector and posts play or error tasks to the main looper. Timeouts and player
 * errors advance the selector's index and replay the same bean with force, so each URL is tried in
 * order before the listener hears onTimeout or onError. The player field must be assigned before a
 * URL is posted.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;
import com.torbevo.kalaok.activitys.KtvApplication;

import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 播放控制器
 */
public final class LiveStreamPlayer {
	public boolean running;// 如果正在进行视频播放
	public VideoPlayer player;
	public NetworkMonitor networkMonitor;//网络状态监视器
	LiveVideoUrlBean currentBean;// 当前正在播放的地址对象
	public LiveStreamListener<LiveVideoUrlBean> listener;
	String ktvCode;
	String roomCode;
	int mode;
	/**
	 * Guards replacement of retryTimer, since scheduleTimeout is called from Timer threads and
	 * from the main thread.
	 */
	private ReentrantLock lock;
	public Timer retryTimer;// 重试timer
	public Timer refreshTimer;// 自动更新直播地址时用到
	StreamUrlSelector urlSelector;
	/**
	 * Lets playStream replay even when the URL list is unchanged; set by start, network changes,
	 * errors and timeouts, and cleared on each replay.
	 */
	boolean forceReload;// 开始后强制加载地址

	/**
	 * 更新地址列表，地址变化或需要强制加载时播放当前地址
	 */
	static void playStream(LiveStreamPlayer controller, LiveVideoUrlBean bean, boolean force) {
		if (bean != null) {
			StreamUrlSelector selector = controller.urlSelector;
			if (bean.getVideoStreamUrls() == null) {
				// With no URL list the bean gets a one-element list holding null, so the blank-URL
				// branch posts ErrorNotifyTask.
				bean.setVideoStreamUrls(Arrays.asList(new String[1]));
			}
			selector.urls = new String[bean.getVideoStreamUrls().size()];
			selector.urls = bean.getVideoStreamUrls().toArray(selector.urls);
			// Keeps the index in range when a shorter list arrives, e.g. index 2 with a new
			// two-URL list restarts at 0.
			if (selector.index >= selector.urls.length) {
				selector.index = 0;
			}
			boolean sameUrls;
			if (selector.currentBean == null) {
				selector.currentBean = bean;
				sameUrls = false;
			} else {
				String[] newUrls = new String[bean.getVideoStreamUrls().size()];
				String[] oldUrls = new String[selector.currentBean.getVideoStreamUrls().size()];
				sameUrls = Arrays.equals(bean.getVideoStreamUrls().toArray(newUrls),
						selector.currentBean.getVideoStreamUrls().toArray(oldUrls));
				selector.currentBean = bean;
			}
			// 地址变更时从第一个地址重新开始
			if (!sameUrls) {
				controller.urlSelector.index = 0;
				controller.currentBean = bean;
				FileLogger.stop();
			} else if (!force && !controller.forceReload) {
				return;
			}
			controller.forceReload = false;
			String url;
			if (selector.urls != null && selector.urls.length > 0 && selector.index < selector.urls.length
					&& !CommonUtils.isBlank(selector.urls[selector.index])) {
				new StringBuilder("当前播放地址索引:").append(selector.index).append(" url: ")
						.append(selector.urls[selector.index]);
				FileLogger.stop();
				url = selector.urls[selector.index];
			} else {
				url = null;
			}
			new Handler(Looper.getMainLooper()).post(new DataReadyNotifier(controller, bean));
			if (!CommonUtils.isBlank(url)) {
				new Handler(Looper.getMainLooper()).post(new UrlPlayTask(controller, url));
			} else {
				new Handler(Looper.getMainLooper()).post(new ErrorNotifyTask(controller));
			}
		}
	}

	public LiveStreamPlayer(String ktvCode, String roomCode, int mode) {
		super();
		this.ktvCode = ktvCode;
		this.roomCode = roomCode;
		this.mode = mode;
		this.networkMonitor = new NetworkMonitor(KtvApplication.getInstance());
		this.lock = new ReentrantLock();
		this.urlSelector = new StreamUrlSelector();
	}

	/**
	 * 获取信息并播放
	 */
	public void start() {
		if (!NetworkMonitor.isNetworkAvailable(KtvApplication.getInstance())) {
			return;
		}
		forceReload = true;
		running = true;
		currentBean = null;
		//先注册网络变更监听器，有网络的时候才会建立所有的timer
		NetworkMonitor monitor = this.networkMonitor;
		monitor.listener = new NetworkChangeHandler(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		monitor.context.registerReceiver(monitor.receiver, filter);
		//视频地址刷新计时器
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = new Timer();
		refreshTimer.schedule(new UrlRefreshTask(this), new Date(), 60000L);
		//超时计时器
		scheduleTimeout();
	}

	/**
	 * 新起一个等待
	 */
	void scheduleTimeout() {
		try {
			lock.lock();
			if (retryTimer != null) {
				retryTimer.cancel();
			}
			retryTimer = new Timer();
			retryTimer.schedule(new RetryTimeoutTask(this), 20000L);
		} finally {
			lock.unlock();
		}
	}
}
