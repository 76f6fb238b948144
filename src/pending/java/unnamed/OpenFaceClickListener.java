/*
 * Item click handler that opens FaceActivity using the host's context cast to Context; the clicked
 * view and position are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.torbevo.kalaok.activitys.FaceActivity;

final class OpenFaceClickListener implements ItemClickListener {
	private ChargeHost owner;

	OpenFaceClickListener(ChargeHost host) {
		owner = host;
	}

	@Override
	public final void onClick(View v, int pos) {
		FaceActivity.start((Context) owner.context);
	}
}
