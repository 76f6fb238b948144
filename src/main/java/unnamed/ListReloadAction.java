/*
 * Task action whose execute only ends the fragment's refresh indicator and sends no request.
 */
package unnamed;

import com.iflytek.common.listdisplay.CommonListViewFragment;

public final class ListReloadAction implements TaskAction {
	private CommonListViewFragment fragment;

	public ListReloadAction(CommonListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void execute() {
		CommonListViewFragment.finishRefresh(this.fragment);
	}
}
