/*
 * Sends a GET request with URL-encoded parameters and returns the response body as UTF-8 text,
 * using 10-second connect and read timeouts.
 */
package com.torbevo.kalaok.utils;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 网络工具：带参数的 GET 请求，返回应答的文本
 */
public class MyFunction {

	/**
	 * 把参数拼到地址后面发 GET，返回应答体（UTF-8）；连接或读取失败时抛出异常
	 */
	public static String JsonDate(String url, List<NameValuePair> params) throws Exception {
		String query = URLEncodedUtils.format(params, "UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + query).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// The connection is released whether reading succeeds or throws.
			conn.disconnect();
		}
	}
}
