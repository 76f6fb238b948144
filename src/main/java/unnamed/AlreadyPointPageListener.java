/*
 * Keeps an AlreadyPointFragment in step with its pager. When a page is selected, the new index is
 * stored in the fragment before the fragment is asked to refresh its current page. Scroll
 * callbacks are ignored.
 */
package unnamed;

import com.iflytek.ui.fragment.AlreadyPointFragment;

public final class AlreadyPointPageListener implements PageChangeListener {
    private AlreadyPointFragment fragment;

    public AlreadyPointPageListener(AlreadyPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public final void onPageSelected(int paramInt) {
        AlreadyPointFragment.setCurrentPosition(this.fragment, paramInt);
        AlreadyPointFragment.refreshCurrentPage(this.fragment);
    }
}
