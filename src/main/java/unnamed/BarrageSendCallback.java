/*
 * Handles the outcome of sending a barrage from a BarrageActivity. The loading dialog is dismissed
 * first, then either a success toast and dialog are shown, or a failure toast, with a forced
 * re-login on certain codes.
 */
package unnamed;

import android.content.Context;

import com.iflytek.offlinektv.gift.BarrageActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class BarrageSendCallback implements ResultListener {
	private BarrageActivity activity;
	public BarrageSendCallback(BarrageActivity barrageActivity) {
		activity = barrageActivity;
	}
	
	@Override
	public void onResult(BaseResultJson resultJson, boolean isCache, Object params) {
		activity.loadingDialog.dismiss();
		if (isCache) {
			ToastUtil.showToast("弹幕发送成功");
			DialogUtil.showDialog((Context) activity, (ItemClickListener) null);
		}else{
			// Codes 108, 109 and 112 re-login and finish the activity, and the failure toast below
			// is still shown.
			if (resultJson.code==108 || resultJson.code==109||resultJson.code==112) {
				KtvApplication.getInstance().relogin();	
				activity.finish();
			}
			String message=AppUtils2.isNotEmpty(resultJson.message)?resultJson.message:"弹幕发送失败";
			ToastUtil.showToast(message);
			
		}
	}

	@Override
	public boolean shouldNotify(BaseResultJson resultJson, Object params) {
		// Only code 100 counts as notifiable.
		return resultJson.code==100;
	}

	@Override
	public boolean isPageGone() {
		return activity.isFinishing();
	}
}
