/*
 * Keeps the MV photo grid in step with its uploads. refreshGrid redraws the adapter and calls
 * bindGrid, which starts a background UploadPhotoTask for each local photo that is neither
 * uploaded nor in the uploading set. Each finish goes through ended, which drops the photo from
 * the set and reports complete or error. Once the set is empty it also reports the end. After
 * active turns false, finishes still leave the set but nothing is reported.
 */
package unnamed;

import com.iflytek.ui.custommv.SelectPhotoActivity;
import com.torbevo.kalaok.entitys.ImgPhotoBean;
import com.torbevo.kalaok.widget.GragGridView;

import java.util.HashSet;
import java.util.Set;

/**
 * 制作MV的照片格子：照片加进来后刷新格子，把还没上传的本机照片逐张上传，进度报给 progressListener
 * （第几张开始、出错、完成，全部结束；没有要传的也报结束）；页面关掉后（active 为 false）不再报告
 */
public final class DragController {
	public UploadListener progressListener;
	public boolean active = true;
	private PhotoListData photoData;
	/** 正在上传的照片 */
	private Set<ImgPhotoBean> uploading = new HashSet<ImgPhotoBean>();

	public DragController(PhotoListData photoData) {
		this.photoData = photoData;
	}

	public final void refreshGrid(SelectPhotoActivity activity, GragGridView grid) {
		photoData.adapterView.notifyDataSetChanged();
		bindGrid(activity, grid);
	}

	/** 上传格子里还没上传、也没在上传的本机照片 */
	public final void bindGrid(SelectPhotoActivity activity, GragGridView grid) {
		for (int i = 0; i < photoData.items.size(); i++) {
			final ImgPhotoBean bean = (ImgPhotoBean) photoData.items.get(i);
			if (bean.mCustomMvPhotoObj == null || bean.mCustomMvPhotoObj.getLocalPhotoObj() == null
					|| bean.mCustomMvPhotoObj.getUploadSuccessTag() != null || uploading.contains(bean)) {
				continue;
			}
			// The grid index is captured for each photo, so its callbacks report the position the
			// photo had when its upload started.
			final int n = i;
			// The photo joins the set before its task starts, so a second bindGrid call during the
			// upload skips it.
			uploading.add(bean);
			if (progressListener != null) {
				progressListener.onUploadStart(n);
			}
			PhotoTask task = new PhotoTask();
			task.uploadListener = new PhotoUploadListener() {
				@Override
				public void onUploadStart(ImgPhotoBean imgBean) {
				}

				@Override
				public void onUploadFailed(ImgPhotoBean imgBean) {
					ended(imgBean, n, false);
				}

				@Override
				public void onUploadSuccess(ImgPhotoBean imgBean) {
					ended(imgBean, n, true);
				}
			};
			new BackgroundTask<Object>().executeWithResult(new UploadPhotoTask(task, bean, activity, grid));
		}
		// 没有要传的（如只加了已上传的照片）：也算传完
		if (uploading.isEmpty() && active && progressListener != null) {
			progressListener.onUploadEnded();
		}
	}

	private void ended(ImgPhotoBean bean, int n, boolean success) {
		uploading.remove(bean);
		if (!active) {
			return;
		}
		photoData.adapterView.notifyDataSetChanged();
		if (progressListener != null) {
			if (success) {
				progressListener.onUploadComplete(n);
			} else {
				progressListener.onUploadError(n);
			}
			if (uploading.isEmpty()) {
				progressListener.onUploadEnded();
			}
		}
	}
}
