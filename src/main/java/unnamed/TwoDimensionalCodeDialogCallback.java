/*
 * Closes the scan screen once a result arrives. The loading dialog is hidden and the boolean
 * result goes to TwoDimensionalCodeActivity.a. PushManager.listTags is then called with the
 * application context, and the activity finishes.
 */
package unnamed;

import com.baidu.android.pushservice.PushManager;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;

public final class TwoDimensionalCodeDialogCallback implements ResultCallback {
	private TwoDimensionalCodeActivity activity;
	private LoadingDialog loadingDialog;

	@Override
	public final void onResult(final String tag, boolean result) {
		loadingDialog.hide();
		TwoDimensionalCodeActivity.a(activity, result);
		PushManager.listTags(KtvApplication.getContext());
		activity.finish();
	}

	public TwoDimensionalCodeDialogCallback(TwoDimensionalCodeActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.loadingDialog = dialog;
	}
}
