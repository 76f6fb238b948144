/*
 * Click listener that closes the PK result screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.iflytek.fightsong.pk.result.PKResultActivity;

public final class PkResultCloseListener implements View.OnClickListener {

	public PkResultCloseListener(PKResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	private PKResultActivity activity;
}
