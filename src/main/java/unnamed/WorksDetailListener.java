/*
 * Receives the works detail reply for the playback page. On success it stores the detail on the
 * activity and lets the activity show it. It then swaps the hint for the web view and loads the
 * detail's url with the screen size appended. On failure it shows the error page. isActivityGone
 * reports whether the activity is finishing.
 */
package unnamed;

import com.iflytek.mycover.playback.CoverPlaybackActivity;
import com.iflytek.mycover.playback.WorksDetailData;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 作品详情到了：记下详情，页面显示它，网页打开作品的播放页（带上屏幕大小）；取不到时显示出错页
 */
public final class WorksDetailListener implements RequestCallback2<WorksDetailData> {
	private CoverPlaybackActivity activity;

	public WorksDetailListener(CoverPlaybackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(WorksDetailData result, BaseResultJson json) {
		// The detail is stored before onWorksDetailLoaded, so that method can already read it from
		// the activity.
		activity.worksDetail = result;
		activity.onWorksDetailLoaded(result);
		CoverPlaybackActivity.getHintView(activity).setVisibility(android.view.View.GONE);
		CoverPlaybackActivity.getWebView(activity).setVisibility(android.view.View.VISIBLE);
		// The web view is made visible before loading, so the page doesn't load behind the hint.
		CoverPlaybackActivity.getWebView(activity).loadUrl(CoverPlaybackActivity.appendScreenSize(activity, result.getUrl()));
	}

	@Override
	public void onFailure(BaseResultJson json) {
		CoverPlaybackActivity.showErrorPage(activity);
	}

	@Override
	public boolean isActivityGone() {
		return activity.isFinishing();
	}
}
