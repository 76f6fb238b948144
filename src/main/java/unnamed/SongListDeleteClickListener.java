/*
 * Asks for confirmation before deleting a challenge song-list item, showing a confirm dialog whose
 * confirm action is a SongListDeleteConfirmListener holding this listener.
 */
package unnamed;

import android.view.View;

final class SongListDeleteClickListener implements View.OnClickListener{

	final SongListItem item;
	
	SongListDeleteClickListener(SongListItem item){
		this.item = item;	
	}
	
	@Override
	public void onClick(View v){
		DialogUtil.showConfirm(item.context,
				R.string.challenge_competition,
				R.string.challenge_dialog_title,
				R.string.confirm_delete,
				R.string.str_cancel,
				new SongListDeleteConfirmListener(this), null);
	}
}
