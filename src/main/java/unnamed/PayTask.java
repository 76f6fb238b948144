package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.pay.PayType;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * Buys goods: opens a trade for them on the server, hands its order to the Alipay SDK, and tells
 * the handler how it went. Runs on a worker thread.
 */
public final class PayTask implements TaskAction
{
	private PayResultHandler handler;
	private String goodsNo;
	private PayType payType;
	private String goodsName;
	private int goodsPrice;
	private Payload payload;

	public PayTask(PayResultHandler handler, String goodsNo, PayType payType, String goodsName, int goodsPrice,
			Payload payload)
	{
		this.handler = handler;
		this.goodsNo = goodsNo;
		this.payType = payType;
		this.goodsName = goodsName;
		this.goodsPrice = goodsPrice;
		this.payload = payload;
	}

	@Override
	public void execute()
	{
		ApiRequest request = new ApiRequest("createTrade");
		request.putString("goodsNo", this.goodsNo);
		request.putString("payType", this.payType.name());
		request.putString("goodsName", this.goodsName);
		request.putInt("goodsPrice", this.goodsPrice);
		BaseResultJson result = ApiClient.execute(request);
		if (result.code != 100)
		{
			this.handler.dismissAndShowError(StrUtils.isEmpty(result.message) ? null : result,
					KtvApplication.getInstance().getString(R.string.confirm_trade_failed));
			return;
		}
		JSONObject trade = JSON.parseObject(result.body);
		String tradeNo = trade.getString("tradeNo");
		String answer = new com.alipay.sdk.app.PayTask((Activity) this.handler.activity).pay(trade.getString("orderInfo"));
		// 9000 is a payment made; any other status leaves the trade unpaid
		if ("9000".equals(part(answer, "resultStatus")))
		{
			this.handler.notifyPaySuccess(tradeNo);
		}
		else
		{
			String memo = part(answer, "memo");
			this.handler.dismissAndShowError(null, StrUtils.isEmpty(memo)
					? KtvApplication.getInstance().getString(R.string.charge_processing) : memo);
		}
	}

	/** One part of the SDK's answer, such as resultStatus={6001}. */
	private static String part(String answer, String name)
	{
		int start = answer == null ? -1 : answer.indexOf(name + "={");
		if (start < 0)
		{
			return null;
		}
		start += name.length() + 2;
		return answer.substring(start, answer.indexOf('}', start));
	}
}
