/*
 * Shows the box pickup-ready toast when a result succeeds; failed results and the returned data
 * string are ignored.
 */
package unnamed;

import com.iflytek.ui.fragment.menu.BoxFragment;

public final class BoxToastCallback implements ResultCallback {
	private BoxFragment fragment;

	public BoxToastCallback(BoxFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String data, boolean isSuccess) {
		if (isSuccess) {
			ToastUtil.show(BoxFragment.getActivity(fragment).getString(R.string.box_get_ready_for_pick_up));
		}
	}

}
