package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back key: closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
	private Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
