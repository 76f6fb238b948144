/*
 * Builder for a user-made MV. Callers add photos and string parameters, then startCreate runs an
 * MvUploadJob in a BackgroundTask. That job uploads the photos and then calls createMv with the
 * values taken from the upload results and with these parameters.
 */
package unnamed;

import com.iflytek.browser.photobrowser.IPhotoInfoListener;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MV的创建者类。为我的MV提供自制MV的功能。
 */
public final class MvCreator {
	ArrayList<IPhotoInfoListener> photoListeners;
	Map<String, String> params;
	private BackgroundTask<BaseResultJson> resultHolder;

	public MvCreator() {
		this.resultHolder = new BackgroundTask<BaseResultJson>();
		this.params = new HashMap<String, String>();
		this.photoListeners = new ArrayList<IPhotoInfoListener>();
	}

	/**
	 * 用上传后的图片及参数请求生成MV。
	 */
	static BaseResultJson createMv(MvCreator creator, List images) {
		ApiRequest request = new ApiRequest("createMv");
		request.putStringList("images", images);
		for (Map.Entry<String, String> entry : creator.params.entrySet()) {
			request.putString(entry.getKey(), entry.getValue());
		}
		return ApiClient.execute(request);
	}

	/**
	 * 添加图片地址。
	 */
	public final MvCreator addPhotoListeners(
			ArrayList<IPhotoInfoListener> photoListeners) {
		// Appends to the list; duplicates and photos added earlier stay.
		this.photoListeners.addAll(photoListeners);
		return this;
	}

	/**
	 * 添加一个参数。
	 */
	public final MvCreator addParam(String key, String value) {
		// A repeated key replaces the earlier value.
		this.params.put(key, value);
		return this;
	}

	/**
	 * 开始创建MV。
	 */
	public final void startCreate(MvCreateCallback listener) {
		// The job reads photos and params only when it runs, so add them before this call.
		this.resultHolder.executeWithResult(new MvUploadJob(this, listener));
	}
}
