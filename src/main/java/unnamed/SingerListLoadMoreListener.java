/*
 * Load-more hook for SingerListPanel's list scroll; it fetches the next singer page when a
 * language is set.
 */
package unnamed;

final class SingerListLoadMoreListener implements LoadMoreListener {

	private SingerListPanel panel;

	SingerListLoadMoreListener(SingerListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onLoadMore() {
		if (StrUtils.isNotBlank(panel.lang)) {
			panel.loadSingers(panel.lang);
		}
	}
}
