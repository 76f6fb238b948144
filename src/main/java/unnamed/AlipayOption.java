/*
 * Pay option that, when tapped, starts a background payment for one charge entity, with a result
 * handler bound to the hosting activity that shows a trade-creation progress message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.iflytek.coin.entity.CoinChargeEntity;
import com.iflytek.pay.PayType;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class AlipayOption extends PayOption {
	private CoinChargeEntity charge;

	public AlipayOption(Context context, CoinChargeEntity charge) {
		super(context);
		this.charge = charge;
	}

	@Override
	public final void onClick(View v) {
		PayResultHandler handler = new PayResultHandler((Activity) this.context);
		String orderNo = this.charge.getNo();
		// The goods name is the name with the count appended and no separator, so the name "Coin"
		// with count 60 gives "Coin60".
		String goodsName = this.charge.getName() + this.charge.getCount();
		int goodsPrice = this.charge.getPrice();
		PayType payType = PayType.ALIPAY;
		handler.callback = null;
		handler.setProgressMessage(KtvApplication.getInstance().getString(R.string.create_trade));
		new BackgroundTask<>().executeTask(new PayTask(
				handler, orderNo, payType, goodsName, goodsPrice, null));
	}
}
