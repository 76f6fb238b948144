/*
 * Opens the song search page by pushing a new SongSearchFragment onto the ContainerFragment that
 * hosts the given fragment.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.iflytek.ui.picksong.BaseSongTitleFragment;
import com.iflytek.ui.picksong.SongSearchFragment;

public final class OpenSongSearchClickListener implements View.OnClickListener {

	private BaseSongTitleFragment fragment;

	public OpenSongSearchClickListener(BaseSongTitleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		// When the fragment is not hosted in a ContainerFragment, the click does nothing.
		if (fragment.getParentFragment() instanceof ContainerFragment) {
			((ContainerFragment) fragment.getParentFragment())
					.addFragment(new SongSearchFragment());
		}
	}
}
