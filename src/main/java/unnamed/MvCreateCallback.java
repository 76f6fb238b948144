package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 自制MV的上传进度以及自制结果回调的监听器。
 */
public interface MvCreateCallback {
	/**
	 * 监听图片上传进度。
	 */
	void onProgress(int progress);

	/**
	 * 监听自制结果。
	 */
	void onComplete(BaseResultJson result);
}
