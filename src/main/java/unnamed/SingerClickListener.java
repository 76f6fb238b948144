package unnamed;

import android.view.View;

import com.iflytek.ui.picksong.SongListBySingerFragment;

/**
 * Back key of a game's song list: closes the page that holds it.
 */
public final class SingerClickListener implements View.OnClickListener {
	private SongListBySingerFragment fragment;

	public SingerClickListener(SongListBySingerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		SongListBySingerFragment.hostActivity(fragment).finish();
	}
}
