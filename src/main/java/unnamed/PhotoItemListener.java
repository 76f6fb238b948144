/*
 * Handles the photoList reply. shouldNotify parses the body into photos only when code is 100 and
 * treats a null list as failure. onResult then closes the activity's loading dialog and either
 * shows an error toast or replaces the adapter's items with one PhotoItem per photo.
 */
package unnamed;

import com.iflytek.ui.custommv.AlreadyUploadActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已上传照片取回来了：关掉等待框，每张照片一格
 */
public final class PhotoItemListener implements ResultListener {
	private AlreadyUploadActivity activity;
	/**
	 * Set by PhotoAdapter.setItemListener before the request is sent, and shared by every
	 * PhotoItem built here.
	 */
	PhotoAdapter photoAdapter;
	private List<PhotoInfo> photos;

	public PhotoItemListener(AlreadyUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isPageGone() {
		return activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		photos = response.code == 100 ? response.getListBody(PhotoInfo.class) : null;
		return photos != null;
	}

	@Override
	public void onResult(BaseResultJson response, boolean success, Object tag) {
		AlreadyUploadActivity.getProgressDialog(activity).dismiss();
		if (!success) {
			ToastUtil.showToast(R.string.requestErrorTip);
			return;
		}
		List<PhotoItem> items = new ArrayList<PhotoItem>();
		for (PhotoInfo info : photos) {
			items.add(new PhotoItem(info, photoAdapter));
		}
		AlreadyUploadActivity.getAdapter(activity).setItems(items);
	}
}
