/*
 * Background task that deletes one photo by its pid. On the result it clears the fragment's
 * loading flag and dialog, then either removes the photo from the adapter and redraws, or toasts a
 * failure.
 */
package unnamed;

import com.iflytek.usr.ui.UserPicFragment;
import com.torbevo.kalaok.R;

/**
 * 在后台删除一张照片，删掉了就从照片墙上拿走
 */
public final class DeletePhotoCallback implements ResultTask<Boolean> {
	private UserPicFragment fragment;
	private UserPhoto photo;
	private ItemAdapter<UserPhoto> adapter;

	public DeletePhotoCallback(UserPicFragment fragment, UserPhoto photo, ItemAdapter<UserPhoto> adapter) {
		this.fragment = fragment;
		this.photo = photo;
		this.adapter = adapter;
	}

	@Override
	public final Boolean compute() {
		return ApiClient.deletePhoto(this.photo.pid);
	}

	@Override
	public final void onResult(Boolean deleted) {
		UserPicFragment.resetLoading(this.fragment, false);
		UserPicFragment.baseActivityOf(this.fragment).dismissLoading();
		if (deleted) {
			// The photo is removed by object rather than by index, so a row that has shifted still
			// removes the right photo.
			this.adapter.items.remove(this.photo);
			this.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(R.string.delete_photo_failed);
		}
	}
}
