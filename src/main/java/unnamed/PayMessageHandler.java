package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles PayResultHandler's messages on the main looper: 1001 a payment made (its trade is then
 * checked on a worker thread), 1002 dismiss loading, 1003 a text to show, 1004 a query that failed.
 */
final class PayMessageHandler extends Handler
{
	private PayResultHandler owner;

	PayMessageHandler(PayResultHandler owner, Looper looper)
	{
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1001:
		{
			final String tradeNo = (String) msg.obj;
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					PayResultHandler.checkTradeResult(owner, tradeNo);
				}
			}).start();
			break;
		}
		case 1002:
			if (this.owner.loadingDialog.isShowing())
			{
				this.owner.loadingDialog.dismiss();
			}
			break;
		case 1003:
			ToastUtil.show((String) msg.obj);
			break;
		case 1004:
			if (this.owner.loadingDialog.isShowing())
			{
				this.owner.loadingDialog.dismiss();
			}
			ToastUtil.show(msg.getData().getString("com.iflytek.pay.PayProxy.msg"));
			break;
		default:
			break;
		}
	}
}
