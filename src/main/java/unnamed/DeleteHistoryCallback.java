package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * Reply of deleting a song from the songs ordered before: on success the row leaves its list.
 */
final class DeleteHistoryCallback implements ResultListener {
	private SingerSongItemView owner;

	DeleteHistoryCallback(SingerSongItemView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson json, Object tag) {
		return json.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson json, boolean success, Object tag) {
		owner.loadingDialog.dismiss();
		if (success) {
			if (owner.listener != null) {
				owner.listener.onItemDeleted(owner.position);
			}
		} else {
			ToastUtil.show(R.string.requestErrorTip);
		}
	}

	@Override
	public final boolean isPageGone() {
		return owner.activity.isFinishing();
	}
}
