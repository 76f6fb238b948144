/*
 * Tracks which uploaded photos the user has picked. setItemListener links a PhotoItemListener back
 * to this adapter and starts the photoList request for the current user, and each PhotoItem calls
 * toggle when clicked.
 */
package unnamed;

import com.iflytek.ui.custommv.AlreadyUploadActivity;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.util.List;

/**
 * 已上传照片：取出我传过的照片（photoList），点一张选上或取消，选上的放在 selected 里
 */
public final class PhotoAdapter {
	private AlreadyUploadActivity activity;
	/** 选上的照片（就是页面返回的列表） */
	List<PhotoInfo> selected;

	public PhotoAdapter(AlreadyUploadActivity activity, List<PhotoInfo> selected) {
		this.activity = activity;
		this.selected = selected;
	}

	/** 设好取照片的回调并开始取 */
	public void setItemListener(PhotoItemListener listener) {
		// The listener needs this adapter so that every PhotoItem it builds shares the same
		// selected list.
		listener.photoAdapter = this;
		LoadingDialog2 dialog = new LoadingDialog2(activity);
		AlreadyUploadActivity.setProgressDialog(activity, dialog);
		dialog.show();
		ApiRequest request = new ApiRequest("photoList");
		request.putInt("uid", UserSession.currentUser.uid);
		ApiClient.request(request, listener);
	}

	/** 点了一张：没选的选上，选了的取消；返回现在是否选上 */
	boolean toggle(PhotoInfo info) {
		if (selected.remove(info)) {
			return false;
		}
		selected.add(info);
		return true;
	}
}
