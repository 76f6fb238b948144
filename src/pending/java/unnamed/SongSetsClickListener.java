/*
 * Forwards every click, whatever the view, to SongSetsActivity.a(activity).
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.activitys.SongSetsActivity;

public final class SongSetsClickListener implements View.OnClickListener {
	private SongSetsActivity activity;

	public SongSetsClickListener(SongSetsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SongSetsActivity.a(this.activity);
	}
}
