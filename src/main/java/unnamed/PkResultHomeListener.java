/*
 * Returns from the PK result screen to the home activity, asking for tab index 3, then finishes
 * the result screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.iflytek.fightsong.pk.result.PKResultActivity;
import com.iflytek.ui.HomeFragmentActivity;

public final class PkResultHomeListener implements View.OnClickListener {

	public PkResultHomeListener(PKResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity, HomeFragmentActivity.class);
		i.putExtra("TAB_INDEX", 3);
		// CLEAR_TOP removes any activities above an existing home activity in the task rather than
		// stacking on top of it.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(i);
		activity.finish();
	}

	private PKResultActivity activity;
}
