/*
 * Collects form fields and files, in insertion order, for one upload request.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次上传要带的文件和字段
 */
public final class UploadBuilder {

	final UploadRequest request;
	public final Map<String, File> fileParts = new LinkedHashMap<String, File>();
	public final Map<String, String> params = new LinkedHashMap<String, String>();

	public UploadBuilder(UploadRequest request) {
		this.request = request;
	}

	public UploadBuilder addParam(String key, Object value) {
		// Values become strings, and null becomes "null"; a repeated key replaces the value but
		// keeps its first position.
		params.put(key, String.valueOf(value));
		return this;
	}
}
