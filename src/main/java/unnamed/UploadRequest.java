package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * One multipart upload: fields and files are put under their names, then posted to a URL.
 */
public class UploadRequest {
    private MultipartPoster poster = new MultipartPoster();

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
