/*
 * POSTs a URL-encoded form on the calling thread and returns the reply body, tagged with the key
 * from keyProvider. It can block for up to 15 seconds on connect and again on read, so keep it off
 * the main thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 在当前线程把表单 POST 到地址，返回包放进 ResponseData（状态 0 成功，1 失败）
 */
public final class CacheLoader {

	public static ResponseData<String> load(String url, CacheRequest.KeyProvider keyProvider,
			Map<String, String> options) throws IOException {
		ResponseData<String> data = new ResponseData<String>();
		// The cache key travels as the tag so the caller can store the body under it.
		data.tag = keyProvider == null ? null : keyProvider.getKey();
		StringBuilder form = new StringBuilder();
		if (options != null) {
			for (Map.Entry<String, String> e : options.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(form.toString().getBytes("UTF-8"));
			os.close();
			// Only HTTP 200 fills body and sets status 0; any other code returns the data
			// unchanged, and I/O errors propagate after disconnect.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				// read returns -1 at end of stream, so the > 0 test stops the loop there.
				while ((n = in.read(b)) > 0) {
					buf.write(b, 0, n);
				}
				in.close();
				data.body = buf.toString("UTF-8");
				data.status = 0;
			}
		} finally {
			conn.disconnect();
		}
		return data;
	}
}
