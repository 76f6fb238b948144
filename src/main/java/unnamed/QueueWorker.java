/*
 * Each run handles at most one request. It polls the queue and returns if the queue is empty, lets
 * the callback drop the request, sends it only when the network is available, and passes the
 * response, or an empty one, to the callback.
 */
package unnamed;

import com.base.parser.net.RequestCacheUtils;

/**
 * 线程池里发出队列中最早的一个请求，把结果交给它的回调（在这个线程里）
 */
final class QueueWorker implements Runnable {

	private RequestQueue queue;
	private RequestCacheUtils.RequestType type;

	QueueWorker(RequestQueue queue, RequestCacheUtils.RequestType type) {
		this.queue = queue;
		this.type = type;
	}

	@Override
	public void run() {
		QueuedRequest queued = queue.poll();
		if (queued == null) {
			return;
		}
		// 回调说不必再发（页面已关闭）时丢下
		if (queued.callback != null && queued.callback.checkRequest(queued.url, queued.request)) {
			return;
		}
		ResponseData<String> data;
		if (queued.callback != null && !queued.callback.isNetworkAvailable()) {
			// 没有网络：不发，当作网络失败
			data = new ResponseData<String>();
			// The empty response keeps only the tag, so the callback can still match it to its
			// request.
			data.tag = queued.tag;
		} else {
			data = queue.execute(queued, type);
		}
		if (queued.callback != null) {
			queued.callback.onResponse(queued.request, data);
		}
	}
}
