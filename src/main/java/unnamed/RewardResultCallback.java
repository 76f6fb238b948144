/*
 * Handles the reward reply for a task item. Both paths dismiss the item's progress dialog. On
 * success it copies the returned state into the task and refreshes the item; on failure it shows
 * the reply's message or a fixed fallback text.
 */
package unnamed;

import com.iflytek.coin.entity.CoinGetRewardRes;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class RewardResultCallback implements RequestCallback2 {
	private CoinTaskItemView owner;

	RewardResultCallback(CoinTaskItemView task) {
		owner = task;
	}

	@Override
	public final void onSuccess(Object result, BaseResultJson json) {
		CoinGetRewardRes res = (CoinGetRewardRes) result;
		owner.progressDialog.dismiss();
		// A null result only closes the dialog, and the task state stays unchanged.
		if (res != null) {
			owner.task.setState(res.getState());
			owner.applyTaskState();
		}
	}

	@Override
	public final boolean isActivityGone() {
		return owner.activity.isFinishing();
	}

	@Override
	public final void onFailure(BaseResultJson json) {
		owner.progressDialog.dismiss();
		ToastUtil.show((AppUtils2.isNotEmpty(json.message)) ? json.message : "领取奖励失败");
	}
}
