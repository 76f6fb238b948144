package unnamed;

import com.iflytek.upload.IUploadResult;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * One multipart upload: fields and files are put under their names, then posted to a URL.
 */
public class UploadRequest {
    private MultipartPoster poster = new MultipartPoster();
    /** Where upload() sends; empty for a request posted with post(url). */
    private String url;

    public UploadRequest() {
    }

    public UploadRequest(String url) {
        this.url = url;
    }

    /** Blocking; a request of its own kind says what it sends. Null when it fails. */
    public IUploadResult upload() {
        return null;
    }

    /** Blocking; posts the builder's fields and files, the reply's body as the given type, or null. */
    protected IUploadResult send(UploadBuilder builder, Class<? extends IUploadResult> type) {
        for (Map.Entry<String, String> e : builder.params.entrySet()) {
            poster.addField(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : builder.fileParts.entrySet()) {
            poster.addFile(e.getKey(), e.getValue());
        }
        try {
            byte[] reply = poster.post(url);
            BaseResultJson json = reply == null ? null : FastJson.parseObject(new String(reply, "UTF-8"), BaseResultJson.class);
            return json != null && json.code == 100 ? FastJson.parseObject(json.body, type) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A File goes as a file part, anything else as a text field. */
    public void put(String key, Object value) {
        if (value instanceof File) {
            poster.addFile(key, (File) value);
        } else {
            poster.addField(key, String.valueOf(value));
        }
    }

    /** Blocking; returns the response body. */
    public byte[] post(String url) throws IOException {
        return poster.post(url);
    }
}
