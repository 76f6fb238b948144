/*
 * Background job that uploads each selected photo and then asks the server to build the MV.
 * compute wraps every photo's real file in a PhotoUploadRequest and runs the batch with a progress
 * listener. Only if the batch reports success does it delete the temp folder and call createMv
 * with each result's pic value. onResult hands the outcome to the callback.
 */
package unnamed;

import com.iflytek.browser.photobrowser.IPhotoInfoListener;
import com.iflytek.custommv.upload.UploadPicResult;
import com.iflytek.upload.IUploadResult;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.utils.Const;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片的任务。
 */
final class MvUploadJob implements ResultTask {
	private MvCreator owner;
	final MvCreateCallback listener;

	MvUploadJob(MvCreator owner, MvCreateCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final Object compute() {
		UploadBatch uploadBatch = new UploadBatch();
		// 添加上传图片请求对象
		new StringBuilder("共选择了：").append(owner.photoListeners.size()).append(" 张图片， 如下： ");
		FileLogger.disable();
		for (int i = 0; i < owner.photoListeners.size(); i++) {
			IPhotoInfoListener photoInfoListener = owner.photoListeners.get(i);
			PhotoUploadRequest uploadRequest = new PhotoUploadRequest(
					Const.UPLOAD_CALL_SEQ, new File(photoInfoListener
							.getRealPhotoUri()));
			uploadBatch.requests.add(uploadRequest);
			photoInfoListener.getRealPhotoUri();
			FileLogger.disable();
		}
		// Stays null when the upload fails, and that null reaches onComplete.
		BaseResultJson result = null;
		// 上传图片
		if (uploadBatch
				.uploadAll(new MvUploadProgressListener(this))) {
			// 删除临时目录
			File file = new File(Const.MV_TEMP_DIR);
			// Local files are removed only after uploadAll returned true, and before the MV
			// request is sent.
			AppUtils.deleteFileOrDirectory(file);
			// 获取上传的JSON结果集，并生成MV
			List<String> images = new ArrayList<String>();
			List<IUploadResult> list = uploadBatch.results;
			FileLogger.disable();
			for (IUploadResult uploadResult : list) {
				// Each request was sent with UploadPicResult as its result type, and this cast
				// relies on that.
				UploadPicResult picResult = (UploadPicResult) uploadResult;
				images.add(picResult.getPic());
				picResult.getUrl();
				FileLogger.disable();
			}
			result = MvCreator.createMv(owner, images);
		}
		return result;
	}

	@Override
	public final void onResult(Object result) {
		BaseResultJson baseResultJson = (BaseResultJson) result;
		if (listener != null) {
			listener.onComplete(baseResultJson);
		}
	}
}
