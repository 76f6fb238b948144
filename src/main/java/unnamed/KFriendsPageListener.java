/*
 * Page-change listener that records the selected page index in the shared UserSession.currentPage
 * field; scroll progress and scroll-state changes are ignored.
 */
package unnamed;

import com.iflytek.ui.KFriendsFragmentActivity;

public final class KFriendsPageListener implements PageChangeListener {
    public KFriendsPageListener(KFriendsFragmentActivity kFriendsFragmentActivity) {
    }

    @Override
    public final void onPageSelected(int i) {
        UserSession.currentPage = i;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // NOOP
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // NOOP
    }
}
