// Stand-in for the Alipay SDK's payment entry (com.alipay.sdk.app.PayTask), which can't be had.
// There is no cashier here: every payment ends as the buyer leaving it (resultStatus 6001) and
// nothing is paid. Only a test's own call, setPaid(true), makes it pay: it then sends the trade's
// notice of payment to the order's notify_url, as Alipay's servers do, and answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PayTask {

	private static volatile boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** For tests only: whether payments go through. */
	public static void setPaid(boolean willPay) {
		paid = willPay;
	}

	/** Pays the order; answers resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo) {
		if (!paid) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		String tradeNo = field(orderInfo, "out_trade_no");
		String notifyUrl = field(orderInfo, "notify_url");
		if (tradeNo == null || notifyUrl == null || !notifyPaid(notifyUrl, tradeNo)) {
			return "resultStatus={4000};memo={订单支付失败};result={}";
		}
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}

	private static String field(String orderInfo, String name) {
		for (String pair : orderInfo.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	private static boolean notifyPaid(String notifyUrl, String tradeNo) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			byte[] form = ("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS")
					.getBytes(StandardCharsets.UTF_8);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form);
			}
			try (InputStream in = conn.getInputStream()) {
				return "success".equals(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
			}
		} catch (Exception e) {
			return false;
		}
	}
}
