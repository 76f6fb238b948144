// Stand-in for xUtils' com.lidroid.xutils.http.ResponseInfo (xUtils is served by no registry):
// the result of a request, and whether it came from the cache.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

	public final Object response;
	public final T result;
	public final boolean resultFormCache;

	public ResponseInfo(Object response, T result, boolean resultFormCache) {
		this.response = response;
		this.result = result;
		this.resultFormCache = resultFormCache;
	}
}
