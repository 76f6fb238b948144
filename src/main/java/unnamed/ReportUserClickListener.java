/*
 * Confirm handler that reports a user: it shows a progress dialog and sends a "reportUser" request
 * with the user id under "bid".
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ReportUserClickListener implements ItemClickListener {
	final Activity activity;
	private int userId;

	public ReportUserClickListener(Activity activity1, int userId) {
		activity = activity1;
		this.userId = userId;
	}

	@Override
	public final void onClick(View view, int i) {
		// ReportResultCallback receives the dialog and dismisses it when the reply arrives.
		LoadingDialog2 progressdialog = new LoadingDialog2(activity);
		progressdialog.show();
		ApiRequest apirequest = new ApiRequest("reportUser");
		apirequest.putInt("bid", userId);
		ApiClient.send(apirequest, new ReportResultCallback(this, progressdialog));
	}
}
