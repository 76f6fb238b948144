/*
 * Immutable value object: every field is final and set once in the constructor, so a queued
 * request cannot change while it waits. The callback and tag travel with it to QueueWorker.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * 排队等发送的请求：地址、要签名的请求、附加对象和结果回调
 */
public final class QueuedRequest {

	public final Context context;
	public final RequestCallback callback;
	public final String url;
	public final Map<String, String> headers;
	public final ApiRequest request;
	public final Object tag;
	public final boolean post;

	public QueuedRequest(Context context, RequestCallback callback, String url, Map<String, String> headers,
			ApiRequest request, Object tag, boolean post) {
		this.context = context;
		this.callback = callback;
		this.url = url;
		this.headers = headers;
		this.request = request;
		this.tag = tag;
		this.post = post;
	}
}
