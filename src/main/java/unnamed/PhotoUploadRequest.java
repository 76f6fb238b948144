/*
 * Uploads one photo file under the "image" part, along with the session's uid and utoken and type
 * "mymv", and parses the reply as UploadPicResult.
 */
package unnamed;

import com.iflytek.custommv.upload.UploadPicResult;
import com.iflytek.upload.IUploadResult;

import java.io.File;

/**
 * 上传单张照片请求对象。
 */
public final class PhotoUploadRequest extends UploadRequest {
	private File file;

	public PhotoUploadRequest(String callSeq, File file) {
		super(callSeq);
		this.file = file;
	}

	@Override
	public final IUploadResult upload() {
		UploadBuilder builder = new UploadBuilder(this);
		File file = this.file;
		builder.fileParts.put("image", file);
		// Session values are read at upload time, not at construction.
		return send(
				builder.addParam("uid", UserSession.instance.uid).addParam(
						"utoken", UserSession.instance.utoken).addParam(
						"type", "mymv"), UploadPicResult.class);
	}
}
