/*
 * Carries one request sent through the cache: URL, form, key source, a tag passed through
 * unchanged, and the listener that can block the request or receive its reply.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * 按缓存方式发出的请求：地址、表单、缓存的键、结果交给谁；silent 为真时不通知
 */
public class CacheRequest {

	public Context context;
	public String url;
	public Map<String, String> options;
	public Object tag;
	public boolean silent;
	public KeyProvider keyProvider;
	public Listener listener;

	/**
	 * 缓存用的键
	 */
	public interface KeyProvider {
		String getKey();
	}

	/**
	 * interceptRequest 为真时不发；isActive 为假时不发；结果交给 shouldNotify
	 */
	public interface Listener {
		boolean interceptRequest(String url, Object tag);

		boolean isActive();

		void shouldNotify(Object tag, ResponseData<String> data);
	}
}
