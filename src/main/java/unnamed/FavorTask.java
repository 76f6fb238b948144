package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * Favours (1) or unfavours (2) the song of a row off the UI thread; a song unfavoured in the list of
 * favourites leaves it.
 */
final class FavorTask implements ResultTask<Object> {
	private SingerSongItemView owner;
	private String sid;
	private int option;

	FavorTask(SingerSongItemView owner, String sid, int option) {
		this.owner = owner;
		this.sid = sid;
		this.option = option;
	}

	@Override
	public final Object compute() {
		BaseResultJson resp = owner.requestFavorSong(sid, option);
		return Boolean.valueOf(resp != null && resp.code == 100);
	}

	@Override
	public final void onResult(Object result) {
		owner.loadingDialog.dismiss();
		if (!((Boolean) result).booleanValue()) {
			ToastUtil.show(R.string.requestErrorTip);
			return;
		}
		if (option == 1) {
			owner.songInfo.isFavorite = 1;
			ToastUtil.showToast(R.string.favorite_succeed);
		} else {
			owner.songInfo.isFavorite = 0;
			ToastUtil.showToast(R.string.favorite_cancel);
			if (owner.listener != null) {
				owner.listener.onItemDeleted(owner.position);
			}
		}
	}
}
