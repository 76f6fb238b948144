/*
 * Listener for clearing the online song history. It first closes the clean dialog, then either
 * removes every song through the fragment or shows the delete-failed toast.
 */
package unnamed;

import com.iflytek.onlinektv.song.OnlineSongHistoryFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 清空线上点歌历史的结果：成功时列表清空并显示"没有历史"，失败时提示
 */
public final class HistoryCleanCallback implements ResultListener {
	private OnlineSongHistoryFragment fragment;

	public HistoryCleanCallback(OnlineSongHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isPageGone() {
		return !OnlineSongHistoryFragment.isAttached(fragment);
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson response, boolean cleaned, Object tag) {
		OnlineSongHistoryFragment.getCleanDialog(fragment).dismiss();
		if (cleaned) {
			// Removing from the last index down keeps each index valid as rows go; counting up
			// would skip rows, because later rows shift down after each removal.
			for (int i = OnlineSongHistoryFragment.getSongs(fragment).size() - 1; i >= 0; i--) {
				fragment.removeSong(i);
			}
		} else {
			ToastUtil.show(R.string.tip_delete_fail);
		}
	}
}
