/*
 * Handles the reply to a report-user request: it closes the progress dialog and shows success or
 * the server's message.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

final class ReportResultCallback implements ResultListener {
	private ReportUserClickListener parent;
	private LoadingDialog2 progressDialog;

	ReportResultCallback(ReportUserClickListener listener,
			LoadingDialog2 dialog) {
		this.parent = listener;
		this.progressDialog = dialog;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson ajs, Object obj) {
		return ajs.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson ajs, boolean flag, Object obj) {
		// The dialog is dismissed first so it is gone whatever the code.
		progressDialog.dismiss();
		// Code 100 shows the success toast and 107 shows the server message in a dialog; any other
		// code closes the progress silently.
		if (100 == ajs.code) {
			ToastUtil.showToast(R.string.reportS);
		} else if (107 == ajs.code) {
			DialogUtil.showMessage(this.parent.activity,
					ajs.message, null);
		}
	}

	@Override
	public final boolean isPageGone() {
		return this.parent.activity.isFinishing();
	}
}
