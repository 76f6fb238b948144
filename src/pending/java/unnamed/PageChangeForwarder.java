/*
 * Keeps the host's tabs in step with paging by selecting the tab at each newly selected page
 * position; scroll events are ignored.
 */
package unnamed;

final class PageChangeForwarder implements PageChangeListener {
	private ChargeHost host;

	PageChangeForwarder(ChargeHost host) {
		this.host = host;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		host.tabs.selectTab(position);
	}
}
