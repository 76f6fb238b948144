/*
 * Finishes a history deletion for one SongListHistoryItem. It always dismisses the loading dialog.
 * When isNewRequest is true, it tells the row's listener the deleted position and clears the
 * shared selection if that selection is this row; otherwise it shows a delete-failed toast.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class SongListCleanCallback implements ResultListener {

	private SongListHistoryItem owner;

	SongListCleanCallback(SongListHistoryItem item) {
		owner = item;
	}

	@Override
	public void onResult(BaseResultJson data, boolean isNewRequest,
			Object rid) {
		owner.loadingDialog.dismiss();

		if (isNewRequest) {
			if (owner.listener != null) {
				owner.listener.onItemDeleted(owner.position);
				if (SongListHistoryItem.selectedItem == owner) {
					SongListHistoryItem.selectedItem.holder.drawer.setVisibilityDrawer(false);
					SongListHistoryItem.clearSelectedItem(null);
				}
			}
		} else {
			ToastUtil.show(R.string.tip_delete_fail);
		}
	}

	@Override
	public boolean shouldNotify(BaseResultJson data, Object rid) {
		return data.code == 100; /* 删除成功 */
	}

	@Override
	public boolean isPageGone() {
		return owner.activity.isFinishing();
	}
}
