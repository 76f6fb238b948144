package unnamed;

import com.base.parser.net.RequestCacheUtils;

/**
 * 线程池里发出队列中最早的一个请求，把结果交给它的回调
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
		ResponseData<String> data = queue.execute(queued, type);
		if (queued.callback != null) {
			queued.callback.onResponse(queued.request, data);
		}
	}
}
