/*
 * Fetches the current singer's user detail with a blocking request, then hands the result to the
 * UI thread. There the panel's userInfo is set and, if any photo has a big picture, the photo wall
 * is reset and filled with those pictures.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.PhotoInfo;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A new song in the sing panel: the singer's profile is fetched and, when the singer has photos,
 * they take the wall's place.
 */
final class SongChangeTask implements TaskAction<Object> {
	private KtvSingPanel panel;

	SongChangeTask(KtvSingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void execute() {
		// With no singer or an empty user id, the task ends before any request is made.
		if (panel.singer == null || AppUtils2.isEmpty(panel.singer.getUserId())) {
			return;
		}
		ApiRequest ar = new ApiRequest("userDetail");
		// The user id must be numeric, or parseInt throws NumberFormatException.
		ar.putInt("uid", Integer.parseInt(panel.singer.getUserId()));
		BaseResultJson result = ApiClient.requestSync(ar);
		// A missing reply or a code other than 100 leaves userInfo and the wall unchanged.
		if (result == null || result.code != 100) {
			return;
		}
		final UserInfo user = JSON.parseObject(result.body, UserInfo.class);
		final List<String> pictures = new ArrayList<String>();
		if (user != null && user.photos != null) {
			for (PhotoInfo photo : user.photos) {
				if (AppUtils2.isNotEmpty(photo.bigPic)) {
					pictures.add(photo.bigPic);
				}
			}
		}
		panel.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				panel.userInfo = user;
				// userInfo is set even when there are no pictures, and the wall then keeps its old
				// images.
				if (!pictures.isEmpty()) {
					panel.photoWall.reset();
					panel.photoWall.addImages(pictures);
				}
			}
		});
	}
}
