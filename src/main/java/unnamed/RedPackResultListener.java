/*
 * Handles the server's answer to clearing red packets. Every outcome first dismisses what the
 * activity's getAdapter returns. A success then reloads the fragment of the last selected tab, and
 * a failure shows the server's message.
 */
package unnamed;

import com.iflytek.redpack.ui.RedPackListFragmentActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 清空红包的结果：关掉等待框，成功后重新读那一类
 */
public final class RedPackResultListener implements ResultListener {

	private final RedPackListFragmentActivity activity;

	public RedPackResultListener(RedPackListFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isPageGone() {
		return activity.isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson json, Object tag) {
		// A reply counts as success only when its code is 100.
		return json.code == 100;
	}

	@Override
	public void onResult(BaseResultJson json, boolean success, Object tag) {
		RedPackListFragmentActivity.getAdapter(activity).dismiss();
		if (success) {
			RedPackListFragmentActivity.getFragments(activity)[RedPackListFragmentActivity.getLastTab(activity)].loadData();
		} else {
			ToastUtil.show(json.message);
		}
	}
}
