/*
 * Shows a waiting progress dialog on the loader's activity when polling starts and dismisses it
 * when polling ends.
 */
package unnamed;

final class PkLoadingCallback implements LoaderUiCallback {

	private PkChallengeRequest activity;
	
	PkLoadingCallback(PkChallengeRequest activity) {
		this.activity = activity;
	}
	@Override
	public void onPollStart() {
		activity.activity.showProgressDialog(R.string.waiting);
	}

	@Override
	public void onPollEnd() {
		activity.activity.dismissProgressDialog();
	}
	
}
