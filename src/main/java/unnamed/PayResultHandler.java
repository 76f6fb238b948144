/*
 * Checks the result of a payment by trade number and reports it through a Handler on the
 * activity's main looper. checkTradeResult blocks while polling, via queryTrade, and then posts
 * what codes the outcome. Code 1002 is sent before both success and failure reports, 1003 carries
 * a text, and 1004 carries a Bundle with the message and trade number. notifyPaySuccess posts 1001
 * with the trade number. Message handling lives in PayMessageHandler.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.iflytek.pay.entity.GetTradeEntity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;

public final class PayResultHandler {
	public Payload callback;
	Activity activity;
	LoadingDialog2 loadingDialog;
	Handler handler;

	/**
	 * Uses the trade status from a code-100 reply. "WAIT_BUYER_PAY" reports processing.
	 * "TRADE_SUCCESS" or "TRADE_FINISHED" refreshes and saves the user. A missing entity or any
	 * other status reports a failed confirmation. No reply, or a non-100 reply, posts 1004.
	 */
	static void checkTradeResult(PayResultHandler payHandler, String tradeNo) {
		BaseResultJson result = payHandler.queryTrade(tradeNo);
		if (result != null && 100 == result.code) {
			GetTradeEntity entity = FastJson.parseObject(result.body, GetTradeEntity.class);
			if (entity != null) {
				if ("WAIT_BUYER_PAY".equalsIgnoreCase(entity.getTradeStatus())) {
					// The result is non-null here, so showError reports result.message rather than
					// the given text.
					payHandler.dismissAndShowError(result, KtvApplication.getInstance().getString(R.string.charge_processing));
					return;
				}
				// The user detail is fetched again with the current location so the saved session
				// reflects the completed charge.
				if ("TRADE_SUCCESS".equalsIgnoreCase(entity.getTradeStatus())
						|| "TRADE_FINISHED".equalsIgnoreCase(entity.getTradeStatus())) {
					// 支付完成，刷新用户信息
					UserInfo info = ApiClient.fetchUserDetail(UserSession.current.uid,
							LocationService.getInstance().currentLocation.getLongitude(),
							LocationService.getInstance().currentLocation.getLatitude());
					if (info != null) {
						UserSession.current.updateUserDetailData(info);
						UserPrefs.getInstance().saveObject(UserSession.current);
						payHandler.handler.sendEmptyMessage(1002);
						// This runs only when the refreshed detail is non-null; otherwise no
						// message is sent on this path.
						payHandler.notifyPayFailed(KtvApplication.getInstance().getString(R.string.charge_success));
					}
					if (payHandler.callback != null) {
						return;
					}
					return;
				}
			}
			// Reached when the entity could not be parsed or its status matches none of the
			// checked values.
			payHandler.dismissAndShowError(result, KtvApplication.getInstance().getString(R.string.confirm_trade_failed));
		} else {
			String defaultMsg = payHandler.activity.getString(R.string.query_trade_result_failed);
			// The server message is used when present and non-empty; otherwise the localized
			// default is used.
			String msg = result != null && AppUtils2.isNotEmpty(result.message) ? result.message : defaultMsg;
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("com.iflytek.pay.PayProxy.msg", msg);
			bundle.putString("com.iflytek.pay.PayProxy.tradeNo", tradeNo);
			message.setData(bundle);
			message.what = 1004;
			payHandler.handler.sendMessage(message);
		}
	}

	public PayResultHandler(Activity activity2) {
		this.activity = activity2;
		this.loadingDialog = new LoadingDialog2(this.activity);
		this.loadingDialog.setCancelable(false);
		// The handler is bound to the main looper, so messages sent from the polling thread are
		// handled on the UI thread.
		this.handler = new PayMessageHandler(this, activity2.getMainLooper());

	}

	/**
	 * Makes up to three "getTrade" requests and stops early on the first code-100 reply. It
	 * returns the last reply, which may be null or non-100. The sleeps block the calling thread
	 * for up to 6 seconds in total, so it must not run on the UI thread.
	 */
	final BaseResultJson queryTrade(String tradeNo) {
		BaseResultJson result = null;
		// 连续查询3次支付结果，每次间隔递增1秒
		int it = 0;
		while(it<3){
			try {
				// The delay grows with each attempt: 1000 ms before the first request, 2000 ms
				// before the second, 3000 ms before the third.
				Thread.sleep(1000 * (1+it));
			} catch (InterruptedException e1) {
				// An interrupt only cuts the current delay short; polling continues.
				e1.printStackTrace();
			}
			// 根据流水号订单查询支付结果
			ApiRequest request = new ApiRequest("getTrade");
			request.putString("tradeNo", tradeNo);
			result = ApiClient.execute(request);

			if (result != null) {
				if (100 == result.code) {
					// 查询成功，停止查询
					break;
				}
			}
		
			it++;
		}
		return result;
	}

	/**
	 * Shows the loading dialog with this text while the payment runs.
	 */
	public void setProgressMessage(String message) {
		this.loadingDialog.setMessage(message);
		this.loadingDialog.show();
	}

	public void notifyPaySuccess(String tradeNo) {
		Message msg = Message.obtain();
		msg.what = 1001;
		msg.obj = tradeNo;
		this.handler.sendMessage(msg);
	}

	void notifyPayFailed(String reason) {
		Message msg = Message.obtain();
		msg.what = 1003;
		msg.obj = reason;
		this.handler.sendMessage(msg);
	}

	/**
	 * A server reply takes priority: its message is reported even when errMsg is given, and errMsg
	 * is used only when there is no reply.
	 */
	void showError(BaseResultJson result, String errMsg) {
		if (result != null) {
			// 后台返回错误
			this.notifyPayFailed(result.message);
		} else {
			// 后台无返回响应
			this.notifyPayFailed(errMsg);
		}
	}

	final void dismissAndShowError(BaseResultJson result, String errMsg) {
		this.handler.sendEmptyMessage(1002);
		this.showError(result, errMsg);
	}
}
