/*
 * Loads recommended singers' pictures into SingerListPanel's header images. A result counts only
 * with code 100, and each singer's picture goes to the image whose tag equals that singer's
 * source.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class RecommendSingerCallback implements ResultListener {

	private SingerListPanel panel;

	RecommendSingerCallback(SingerListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onResult(BaseResultJson jsonResult, boolean changed,
			Object queryId) {
		// Reset first and set again only when a list parses, so a failed or unchanged response
		// makes the panel's next bindViews request the recommendations again.
		panel.recommendLoaded = false;

		if (changed) {

			try {
				List<RecommendSinger> singers = jsonResult
						.getListBody(RecommendSinger.class);
				if (singers != null) {

					panel.recommendLoaded = true;

					for (RecommendSinger singer : singers) {

						// A singer whose source matches no tagged header image gets no picture.
						ImageView imageView = (ImageView) panel.photoViews
								.get(singer.source);

						if (imageView != null) {

							ImageCacheManager.getInstance().displayImage(
									singer.pic, imageView,
									R.drawable.default_icon_64);
						}
					}
				}
			} catch (Exception e) {
				e.toString();
			}
		}
	}

	@Override
	public final boolean shouldNotify(BaseResultJson jsonResult, Object queryId) {
		return (jsonResult.code == 100);
	}

	@Override
	public final boolean isPageGone() {
		
		return ((Activity) panel.context).isFinishing();
	}

}
