/*
 * Confirm-button handler that deletes the photo at the position captured when the dialog was
 * built; the button's own which argument is ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.usr.ui.UserPicFragment;

/**
 * 确认删除照片
 */
public final class DeletePhotoConfirmListener implements ItemClickListener {
	private UserPicFragment fragment;
	private ItemAdapter<UserPhoto> adapter;
	private int position;

	public DeletePhotoConfirmListener(UserPicFragment fragment, ItemAdapter<UserPhoto> adapter, int position) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view, int which) {
		UserPicFragment.deletePhoto(this.fragment, this.adapter, this.position);
	}
}
