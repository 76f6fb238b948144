/*
 * Tracks the stream URL list and the index being tried; advance moves to the next URL and hasNext
 * reports whether that index is still in range.
 */
package unnamed;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;

public final class StreamUrlSelector {
	String[] urls;
	int index = 0;
	LiveVideoUrlBean currentBean;

	/**
	 * 增加索引
	 */
	public void advance() {
		index++;
		new StringBuilder("增加索引index: ").append(index);
		FileLogger.stop();
	}

	/**
	 * 是否还有可用的url地址
	 */
	public boolean hasNext() {
		return urls != null && urls.length != 0 && index < urls.length;
	}

	/**
	 * 获取当前的url地址
	 */
	public String currentUrl() {
		return urls == null || urls.length == 0 ? null : urls[index];
	}
}
