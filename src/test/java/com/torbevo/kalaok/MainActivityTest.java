/*
 * Drives the main screen under Robolectric. The first test follows the launch from WelcomeActivity
 * into MainActivity and checks the embedded nearby-KTV page: its list, its load-more row, its
 * second tab and the sliding menu. The second test checks that the list's pull header keeps no
 * height after a scroll that ends at the top. The stubs start once before the class's tests and
 * stop after the last one, so both tests share them. Host.prepare() comes before any activity is
 * built, and AppStart.settle() follows each action whose outcome is asserted.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.NearbyKTVActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.WelcomeActivity;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.views.PullToRefreshListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Stubs stubs;

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @Test
    public void launcherOpensTheNearbyKtvPageWithItsTabsPagingAndMenu() throws Exception {
        Host.prepare();
        // setup() runs create, start and resume; Robolectric records the activity WelcomeActivity
        // starts instead of launching it, so its intent is replayed into MainActivity by hand.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppStart.settle();
        // The visible page is an activity hosted by MainActivity's LocalActivityManager, so its
        // views are looked up on that page and not on main.
        Activity page = main.getLocalActivityManager().getCurrentActivity();
        assertTrue(page instanceof NearbyKTVActivity);

        ListView ktvs = ((PullToRefreshListView) page.findViewById(R.id.listView)).getRefreshableView();
        // rows() leaves out header and footer views, so 10 counts only KTV entries.
        assertEquals(10, rows(ktvs));
        // The first KTV entry sits after the header views, so its adapter position equals
        // getHeaderViewsCount().
        assertEquals("星光KTV", text(ktvs.getAdapter().getView(ktvs.getHeaderViewsCount(), null, ktvs), R.id.ktvName));
        // Clicks the view at the last adapter position, after every entry; the count going from 10
        // to 12 shows that this click loads more entries.
        ktvs.getAdapter().getView(ktvs.getCount() - 1, null, ktvs).performClick();
        AppStart.settle();
        assertEquals(12, rows(ktvs));

        // The right tab shows the page's second list, listView2, on the same activity.
        page.findViewById(R.id.ktvRightText).performClick();
        AppStart.settle();
        ListView discounts = ((PullToRefreshListView) page.findViewById(R.id.listView2)).getRefreshableView();
        assertEquals(6, rows(discounts));

        View menuButton = main.findViewById(R.id.menuButton);
        assertFalse(main.getSlidingMenu().isShowMenu());
        menuButton.performClick();
        assertTrue(main.getSlidingMenu().isShowMenu());
        // A click on frameBg closes the open menu again.
        main.findViewById(R.id.frameBg).performClick();
        assertFalse(main.getSlidingMenu().isShowMenu());
    }

    @Test
    public void theKtvListsHiddenHeaderTakesNoRoomAfterScrollsAtTheTop() throws Exception {
        Host.prepare();
        // Built with no intent, so this test skips the welcome screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.settle();
        ListView ktvs = ((PullToRefreshListView) main.getLocalActivityManager().getCurrentActivity()
                .findViewById(R.id.listView)).getRefreshableView();
        // a touch scroll and its end, both at the top of the list
        AbsListView.OnScrollListener scrolls = (AbsListView.OnScrollListener) ktvs;
        // The list itself is the scroll listener, so these calls drive its own scroll handling
        // without a real touch.
        scrolls.onScrollStateChanged(ktvs, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        scrolls.onScrollStateChanged(ktvs, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // No window lays the list out, so it is measured and laid out by hand at 480x800 px;
        // getChildAt returns views only after layout.
        ktvs.setSelection(0);
        ktvs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ktvs.layout(0, 0, 480, 800);
        // Allowing a height of 0 or 1 px accepts a header that is collapsed to either size.
        assertEquals(0, ktvs.getFirstVisiblePosition());
        // the first row of the list is the pull header, which stays hidden
        assertTrue(ktvs.getChildAt(0).getHeight() <= 1);
    }

    private static int rows(ListView list) {
        // When a list has headers or footers, its adapter's count includes them; subtracting both
        // leaves the data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside the row, or the cast or the lookup fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
