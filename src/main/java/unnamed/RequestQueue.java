/*
 * Sends form-encoded HTTP requests on the calling thread, optionally through a response cache, and
 * holds a shared request list with a three-thread pool for asynchronous work. execute builds a
 * form from the request's name-value pairs and puts it in the URL for GET or in the body for POST.
 * It returns a ResponseData whose status stays 1 unless a 200 reply is read in full. The cached
 * overload checks RequestCacheUtils first and stores only successful bodies. poll hands out the
 * oldest queued request.
 */
package unnamed;

import com.base.parser.net.RequestCacheUtils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列：异步请求排队后由线程池逐个发出；也可以在当前线程直接发
 */
public final class RequestQueue {

	/**
	 * Created lazily by getInstance, which is synchronized so two threads cannot build two queues.
	 */
	private static RequestQueue instance;

	public final List<QueuedRequest> requests = Collections.synchronizedList(new ArrayList<QueuedRequest>());
	/**
	 * 排队超过这个数时丢弃最早的请求
	 */
	public int maxRequests = 20;
	public final ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * Used for both connecting and reading, in milliseconds, so each phase gets 15 seconds.
	 */
	private static final int TIMEOUT = 15000;

	public static synchronized RequestQueue getInstance() {
		if (instance == null) {
			instance = new RequestQueue();
		}
		return instance;
	}

	/**
	 * 取出最早排队的请求，没有时返回空
	 */
	QueuedRequest poll() {
		// Locks the list so the empty check and the removal happen as one step against other
		// threads.
		synchronized (requests) {
			return requests.isEmpty() ? null : requests.remove(0);
		}
	}

	/**
	 * 在当前线程按缓存方式发出：能用缓存就不走网络，成功的返回包按缓存方式存下
	 */
	ResponseData<String> execute(QueuedRequest queued, RequestCacheUtils.RequestType type) {
		// The cache key is the request's query string, looked up together with the cache type.
		String key = queued.request.toQueryString();
		String cached = RequestCacheUtils.get(key, type);
		if (cached != null) {
			ResponseData<String> data = new ResponseData<String>();
			// A cache hit is reported as success without any network call.
			data.status = 0;
			data.body = cached;
			data.tag = queued.tag;
			return data;
		}
		ResponseData<String> data = execute(queued);
		if (data.isSuccess()) {
			RequestCacheUtils.put(key, type, data.body);
		}
		return data;
	}

	/**
	 * 在当前线程发出：表单是签名后的请求参数
	 */
	public ResponseData<String> execute(QueuedRequest queued) {
		// Status starts at 1, so any exception or non-200 reply returns a failed result with a
		// null body.
		ResponseData<String> data = new ResponseData<String>();
		data.tag = queued.tag;
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : queued.request.build()) {
				// The separator goes only between pairs: a=1 and b=2 give a=1&b=2, and a null
				// value encodes as empty, giving c=.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			byte[] out = form.toString().getBytes("UTF-8");
			// For GET with parameters, the form is appended after & when the URL already has a
			// query, otherwise after ?. For example, /x?k=1 becomes /x?k=1&a=1. POST or an empty
			// form keeps the URL as is.
			conn = (HttpURLConnection) new URL(queued.post || form.length() == 0 ? queued.url
					: queued.url + (queued.url.indexOf('?') >= 0 ? "&" : "?") + form).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(queued.post ? "POST" : "GET");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (queued.headers != null) {
				for (Map.Entry<String, String> h : queued.headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			if (queued.post) {
				// Output must be enabled before getOutputStream is called.
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				os.write(out);
				os.close();
			}
			// Only 200 is read; any other code leaves status 1.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) > 0) {
					buf.write(b, 0, n);
				}
				in.close();
				data.body = buf.toString("UTF-8");
				data.status = 0;
			}
		} catch (Exception e) {
			FileLogger.log("请求失败：" + e);
		} finally {
			// Runs on success and failure alike to release the connection.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return data;
	}
}
