package unnamed;

import com.iflytek.upload.IUploadResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 一批上传：按顺序一个一个传，结果按同样的顺序放进 results；有一个失败就停
 */
public final class UploadBatch {

	public final List<UploadRequest> requests = new ArrayList<UploadRequest>();
	public final List<IUploadResult> results = new ArrayList<IUploadResult>();

	/**
	 * 阻塞；全部成功才返回真。每传完一个报一次进度
	 */
	public boolean uploadAll(UploadProgress progress) {
		// Earlier results are cleared, so after a failure results holds only the uploads that came
		// before it.
		results.clear();
		for (int i = 0; i < requests.size(); i++) {
			IUploadResult result = requests.get(i).upload();
			if (result == null) {
				return false;
			}
			results.add(result);
			if (progress != null) {
				// Integer percent of requests done: with 3 requests the calls get 33, 66 and 100.
				// An empty batch returns true with no progress call.
				progress.onProgress((i + 1) * 100 / requests.size());
			}
		}
		return true;
	}
}
