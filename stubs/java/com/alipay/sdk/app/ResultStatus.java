// Stand-in for the Alipay SDK's com.alipay.sdk.app.ResultStatus, which can't be had: the result
// codes of a payment and their memo. Only the members the app calls (a() the code, b() the memo).
package com.alipay.sdk.app;

public enum ResultStatus {
	SUCCEEDED(9000, "处理成功"), FAILED(4000, "系统繁忙，请稍后再试"), CANCELED(6001, "用户取消"),
	NETWORK_ERROR(6002, "网络连接异常"), PARAMS_ERROR(4001, "参数错误");

	private int code;
	private String memo;

	private ResultStatus(int code, String memo) {
		this.code = code;
		this.memo = memo;
	}

	public int a() {
		return code;
	}

	public String b() {
		return memo;
	}

	/**
	 * The status for a code; an unknown code counts as FAILED.
	 */
	public static ResultStatus b(int code) {
		for (ResultStatus status : values()) {
			if (status.code == code) {
				return status;
			}
		}
		return FAILED;
	}
}
