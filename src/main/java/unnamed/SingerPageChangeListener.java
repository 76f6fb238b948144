/*
 * Reacts when the language pager settles on a page. The cursor slides from the old tab to the new
 * one, then the current index and tab colours follow. The selected page's singer panel loads its
 * list only while it has no rows.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.iflytek.ui.picksong.SingerSelectSongFragment;

import java.util.ArrayList;

/**
 * Moves the cursor under the selected language tab, colours the tabs and loads that page's singers
 * the first time it is shown.
 */
public final class SingerPageChangeListener implements ViewPager.OnPageChangeListener {
	private SingerSelectSongFragment fragment;

	public SingerPageChangeListener(SingerSelectSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		int width = SingerSelectSongFragment.getCursorWidth(fragment);
		// The old index must be read before setCurrentIndex below. For example, with 120px tabs,
		// going from tab 0 to tab 2 animates from 0 to 240.
		int from = SingerSelectSongFragment.getCurrentIndex(fragment) * width;
		AppUtils2.startTranslateAnimation(SingerSelectSongFragment.getCursorView(fragment), from, position * width);
		SingerSelectSongFragment.setCurrentIndex(fragment, position);
		fragment.updateTabColors();
		ArrayList<?> pages = SingerSelectSongFragment.getPages(fragment);
		SingerListPanel panel = (SingerListPanel) pages.get(position);
		// An empty panel loads singers for its tab's title text. A panel that already has rows is
		// left as it is.
		if (panel.itemList.size() == 0) {
			panel.loadSingers(SingerSelectSongFragment.getTabTitles(fragment)[position].getText().toString());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
