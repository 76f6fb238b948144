/*
 * Fetches a URL's body as a UTF-8 string with one GET on a new thread, then reports the result on
 * the main thread through IDataReqListener. req starts the thread, get does the blocking request,
 * and address can replace the scheme and host with a server from a system property while keeping
 * the encoded path and query. A non-200 status or any exception ends as onFailed, and each req
 * call makes exactly one callback.
 */
package com.iflytek.login.weixin;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torbevo.kalaok.utils.Const;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信接口的 GET 请求：在子线程请求，结果回到主线程。
 * 设置 kalaok.server 时，请求发往该服务器（同样的路径和参数）。
 */
class HttpGetRequest {

    interface IDataReqListener {

        void onSuccess(String data);

        void onFailed();
    }

    private final String mUrl;

    private final IDataReqListener mListener;

    HttpGetRequest(String url, IDataReqListener listener) {
        mUrl = url;
        mListener = listener;
    }

    void req() {
        // The handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread called req.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String data = get();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            mListener.onFailed();
                        } else {
                            mListener.onSuccess(data);
                        }
                    }
                });
            }
        }).start();
    }

    private String get() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address(mUrl)).openConnection();
            // Connect and read are each limited to 15 seconds; a timeout throws and ends as null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // An empty 200 body yields "" and counts as success, not failure.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early null return for a non-200 status.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String address(String url) {
        String server = System.getProperty(Const.SERVER_PROPERTY);
        if (server == null || server.length() == 0) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return server + uri.getEncodedPath() + "?" + uri.getEncodedQuery();
    }
}
