/*
 * Closes a task-progress dialog activity after its request. On success it dismisses the loading
 * dialog and finishes. On failure it also shows the reply message, or a fixed fallback text when
 * that message is empty, before finishing.
 */
package unnamed;

import com.iflytek.coin.ui.TaskProChangedDlgActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class TaskChangedCallback implements RequestCallback2 {
	private TaskProChangedDlgActivity activity;

	public TaskChangedCallback(TaskProChangedDlgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result, BaseResultJson json) {
		TaskProChangedDlgActivity.getLoadingDialog(this.activity).dismiss();
		this.activity.finish();
	}

	@Override
	public final boolean isActivityGone() {
		return this.activity.isFinishing();
	}

	@Override
	public final void onFailure(BaseResultJson json) {
		TaskProChangedDlgActivity.getLoadingDialog(this.activity).dismiss();
		ToastUtil
				.show((AppUtils2.isNotEmpty(json.message)) ? json.message
						: "领取奖励失败");
		this.activity.finish();
	}
}
