/*
 * Robolectric tests of the covers list opened from the home screen's right menu, and of a cover's
 * playback page, for user 1002. loggedIn adds the channel meta-data and logs in before each test,
 * and logout ends the session after it. clickRightRow finds a menu row by its label, clicks it and
 * returns the intent the home started; the tests build the next activity from it and settle so
 * stub replies reach the views. worksOf counts the stub's works by owner for comparison with the
 * list. One test edits the stub's work list directly to take a work away and put it back.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.mycover.CoverListActivity;
import com.iflytek.mycover.playback.MyCoverPlaybackActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.RightMenuFragment;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.views.HintView;
import com.torbevo.kalaok.stub.WorksServices;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My works (the covers) from the right menu's row, and a work's playback (its sharing: share.ShareTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    /**
     * One stub server set for the class, started in servers and stopped in stopServers.
     */
    private static Stubs stubs;

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @After
    public void logout() {
        AppStart.logout();
    }

    @Before
    public void loggedIn() throws Exception {
        Channel.ensure();
        AppStart.login(stubs, 1002);
    }

    @Test
    public void theWorksRowListsTheUsersCoversAndOnePlaysWithItsVisitors() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        Intent next = clickRightRow(home, "My works");
        assertEquals(CoverListActivity.class.getName(), next.getComponent().getClassName());
        CoverListActivity covers = Robolectric.buildActivity(CoverListActivity.class, next).setup().get();
        AppStart.settle();

        ListView list = ((PullToRefreshListView) covers.findViewById(R.id.commonListView)).getRefreshableView();
        // One row per stub work owned by user 1002; with three such works the list must hold three
        // rows.
        assertEquals(worksOf(1002), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("后来 - 刘若英", ((TextView) row.findViewById(R.id.mycover_song_name)).getText().toString());
        // The delete control is visible on this row, a cover of the logged-in user.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mycover_delete).getVisibility());

        // The row's play control starts the playback page, whose intent is read from the list's
        // shadow.
        row.findViewById(R.id.mycover_play).performClick();
        next = shadowOf(covers).getNextStartedActivity();
        assertEquals(MyCoverPlaybackActivity.class.getName(), next.getComponent().getClassName());
        MyCoverPlaybackActivity play = Robolectric.buildActivity(MyCoverPlaybackActivity.class, next).setup().get();
        AppStart.settle();

        String url = shadowOf((WebView) play.findViewById(R.id.play_webview)).getLastLoadedUrl();
        // The web view loads a page under the API address with the work's path and a width query;
        // the URL is in the message if this fails.
        assertTrue(url, url.startsWith(stubs.api.address() + "/works/502.html?width="));
        // The empty layout stays hidden once the work is found.
        assertEquals(View.GONE, play.findViewById(R.id.mycover_my_empty_layout).getVisibility());
    }

    @Test
    public void deletingAnOwnCoverTakesItOffTheList() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        CoverListActivity covers = Robolectric.buildActivity(CoverListActivity.class, clickRightRow(home, "My works")).setup().get();
        AppStart.settle();
        ListView list = ((PullToRefreshListView) covers.findViewById(R.id.commonListView)).getRefreshableView();
        int before = list.getAdapter().getCount();
        // Deletes the last row and confirms in the dialog that follows, then settles so the reply
        // can change the list.
        list.getAdapter().getView(before - 1, null, list).findViewById(R.id.mycover_delete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals(before - 1, list.getAdapter().getCount());
    }

    @Test
    public void aCoverGoneFromTheServerShowsTheErrorPageWhoseRetryLoadsItOnceItIsBack() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        CoverListActivity covers = Robolectric.buildActivity(CoverListActivity.class, clickRightRow(home, "My works")).setup().get();
        AppStart.settle();
        ListView list = ((PullToRefreshListView) covers.findViewById(R.id.commonListView)).getRefreshableView();
        WorksServices.Work first = null;
        // The loop has no break, so it keeps the last of user 1002's works in the stub list.
        for (WorksServices.Work w : stubs.works.works) {
            if (w.uid == 1002) {
                first = w;
            }
        }
        // The index is kept so the work can go back at the same place, leaving the list order as
        // it was.
        int at = stubs.works.works.indexOf(first);
        // Removed after the list loaded, so the row still shows while the server no longer has the
        // work.
        stubs.works.works.remove(first);

        list.getAdapter().getView(0, null, list).findViewById(R.id.mycover_play).performClick();
        MyCoverPlaybackActivity play = Robolectric.buildActivity(MyCoverPlaybackActivity.class, shadowOf(covers).getNextStartedActivity()).setup().get();
        AppStart.settle();
        // A missing work shows the hint view in place of the web view.
        assertEquals(View.VISIBLE, play.findViewById(R.id.mycover_hint_view).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.play_webview).getVisibility());

        // Restores the work before the retry, so the retry's request finds it.
        stubs.works.works.add(at, first);
        ((HintView) play.findViewById(R.id.mycover_hint_view)).findViewById(R.id.hint_refresh).performClick();
        AppStart.settle();
        assertEquals(View.GONE, play.findViewById(R.id.mycover_hint_view).getVisibility());
        String url = shadowOf((WebView) play.findViewById(R.id.play_webview)).getLastLoadedUrl();
        // After the retry the web view loads the restored work's page, built from its work id.
        assertTrue(url, url.startsWith(stubs.api.address() + "/works/" + first.workid + ".html"));
    }

    private static int worksOf(int uid) {
        // Walks every stub work and adds one for each owned by uid, for example two works of 1002
        // out of five give 2.
        int n = 0;
        for (WorksServices.Work w : stubs.works.works) {
            n += w.uid == uid ? 1 : 0;
        }
        return n;
    }

    private static Intent clickRightRow(HomeFragmentActivity home, String title) {
        // Menu items and list rows are taken to share one order, so the index of the matching
        // label is also the position clicked.
        RightMenuFragment menu = HomeFragmentActivity.getRightMenu(home);
        ListView list = (ListView) home.findViewById(R.id.right_menu_list);
        for (int i = 0; i < menu.items.size(); i++) {
            View label = menu.items.get(i).getView().findViewById(R.id.sliding_menu_title_label);
            if (title.equals(((TextView) label).getText().toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Returns the intent of the activity the click started, or null if it started
                // none.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // No row carries that title.
        throw new AssertionError("no row " + title);
    }
}
