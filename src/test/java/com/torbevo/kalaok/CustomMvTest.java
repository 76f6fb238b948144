/*
 * Tests the custom MV screens against stub servers, logged in as uid 1002 before each test and
 * logged out after it. Each screen is built by Robolectric from the intent that the previous
 * screen started. Results from screens started for a result are handed back with receiveResult or
 * ActivityController.newIntent. mvsOf counts a uid's MVs in the stub data to check list sizes, and
 * searchAndChoose drives the song search and returns the intent that carries the chosen song back.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.browser.photobrowser.BrowserPhotoActivity;
import com.iflytek.ui.custommv.AlreadyUploadActivity;
import com.iflytek.ui.custommv.CustomMVMainActivity;
import com.iflytek.ui.custommv.CustomMVSearchSongActivity;
import com.iflytek.ui.custommv.CustomMVSelectedActivity;
import com.iflytek.ui.custommv.SelectPhotoActivity;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.WorksServices;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The other version's custom MVs: my MV list, and making one from a searched song and photos on the
 * phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMvTest {

    /**
     * Shared by all tests and never reset, so MVs made by one test stay in the stub list for the
     * tests that follow.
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
        // Logging out after each test keeps the session of one test from reaching the next.
        AppStart.logout();
    }

    @Before
    public void loggedIn() throws Exception {
        // Logs uid 1002 in freshly before each test; the retry test calls this again mid-test to
        // get a valid session.
        Channel.ensure();
        AppStart.login(stubs, 1002);
    }

    @Test
    public void myMvsListTheUsersMvsNewestFirstWithTheirState() throws Exception {
        CustomMVMainActivity main = Robolectric.buildActivity(CustomMVMainActivity.class).setup().get();
        AppStart.settle();
        ListView list = (ListView) main.findViewById(R.id.mvlist);
        // The list's adapter counts footer views too, so they are subtracted before comparing with
        // the stub count.
        assertEquals(mvsOf(1002), list.getAdapter().getCount() - list.getFooterViewsCount());
        WorksServices.Mv newest = null;
        // Keeps the last MV of uid 1002 in stub order, which the list must show first.
        for (WorksServices.Mv m : stubs.works.mvs) {
            newest = m.uid == 1002 ? m : newest;
        }
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(newest.name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(newest.singer, ((TextView) row.findViewById(R.id.singer)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void myMvsThatFailToLoadOfferARetryThatLoadsThem() throws Exception {
        // Changing the stub's token for 1002 makes the app's stored session no longer match, so
        // loading fails and the hint shows instead of the list.
        stubs.users.byUid(1002).utoken = "another-session";
        CustomMVMainActivity main = Robolectric.buildActivity(CustomMVMainActivity.class).setup().get();
        AppStart.settle();
        View hint = main.findViewById(R.id.hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mvlist).getVisibility());

        // the expired session is dropped: signed in again, the retry loads the list
        loggedIn();
        // The retry button sits inside the hint view; after the new login it loads the list and
        // hides the hint.
        hint.findViewById(R.id.window_hint_button).performClick();
        AppStart.settle();
        assertEquals(View.GONE, hint.getVisibility());
        ListView list = (ListView) main.findViewById(R.id.mvlist);
        assertEquals(mvsOf(1002), list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void aSearchedSongAndTwoPhonePhotosMakeAnMvThatMyMvsThenList() throws Exception {
        int before = mvsOf(1002);
        CustomMVMainActivity main = Robolectric.buildActivity(CustomMVMainActivity.class).setup().get();
        AppStart.settle();
        main.findViewById(R.id.rightButton).performClick();
        // The controller is kept so that the song chosen on the search screen can be delivered to
        // this same activity through newIntent.
        ActivityController<CustomMVSelectedActivity> pick =
                Robolectric.buildActivity(CustomMVSelectedActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CustomMVSelectedActivity selected = pick.get();

        // nothing picked yet: the next step says so and stays
        selected.findViewById(R.id.confirm).performClick();
        assertTrue(ShadowToast.showedToast("亲，你还没有选择歌曲哦！"));
        assertNull(shadowOf(selected).getNextStartedActivity());

        pick.newIntent(searchAndChoose(selected, "晴天之后"));
        ListView songs = (ListView) selected.findViewById(R.id.list);
        assertEquals(1, songs.getAdapter().getCount());
        // one song a custom MV: a second one is refused
        pick.newIntent(searchAndChoose(selected, "远方的风"));
        assertTrue(ShadowToast.showedToast("只能选择一首歌曲哦！"));
        assertEquals(1, songs.getAdapter().getCount());

        selected.findViewById(R.id.confirm).performClick();
        Intent next = shadowOf(selected).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), next.getComponent().getClassName());
        SelectPhotoActivity photos = Robolectric.buildActivity(SelectPhotoActivity.class, next).setup().get();
        View submit = photos.findViewById(R.id.custommv_submitphoto_button);
        // The submit button is disabled until photos are in place.
        assertFalse(submit.isEnabled());

        // two photos on the phone, picked in the album that the grid's add cell offers
        MvTemplateTest.pictures(2);
        GridView grid = (GridView) photos.findViewById(R.id.sharephoto_grid_view);
        // Cell 0 of the grid is the add cell; its image opens a source dialog whose item 1 starts
        // the album for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.drag_grid_item_image).performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        source.getListView().performItemClick(null, 1, 1);
        Intent album = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(BrowserPhotoActivity.class.getName(), album.getComponent().getClassName());
        BrowserPhotoActivity browser = Robolectric.buildActivity(BrowserPhotoActivity.class, album).setup().get();
        GridView phone = (GridView) browser.findViewById(R.id.browser_photo_grid);
        phone.setItemChecked(0, true);
        phone.setItemChecked(1, true);
        browser.findViewById(R.id.browser_photo_ok).performClick();
        // The album's result code and intent are passed back to the photo screen by hand, since
        // Robolectric does not route results between separately built activities.
        shadowOf(photos).receiveResult(album, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        AppStart.settle();

        // both uploaded to the stand-in: the cells say so and the MV can be made
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("已上传", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.upload_status)).getText().toString());
        // this grid deletes nothing: no cell shows a delete key
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.drag_grid_item_delete).getVisibility());
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppStart.settle();

        // The new MV is appended to the stub list, so the last entry is the one just made; its
        // cover must be an upload on the stub API.
        assertEquals(before + 1, mvsOf(1002));
        WorksServices.Mv made = stubs.works.mvs.get(stubs.works.mvs.size() - 1);
        assertEquals("晴天之后", made.name);
        assertTrue(made.cover, made.cover.startsWith(stubs.api.address() + "/upload/"));
        next = shadowOf(photos).getNextStartedActivity();
        assertEquals(CustomMVMainActivity.class.getName(), next.getComponent().getClassName());
        CustomMVMainActivity mine = Robolectric.buildActivity(CustomMVMainActivity.class, next).setup().get();
        AppStart.settle();
        ListView list = (ListView) mine.findViewById(R.id.mvlist);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("晴天之后", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The screen opened after submitting lists the new MV first, with its state text.
        assertEquals("制作中", ((TextView) row.findViewById(R.id.mvStateBtn)).getText().toString());
    }

    @Test
    public void photosAlreadyUploadedMakeAnMvWithoutUploadingAgain() throws Exception {
        // Keeps the sid of the last stub song with this name; if no song has that name, sid stays
        // null.
        String sid = null;
        for (com.torbevo.kalaok.stub.SongData.Song song : stubs.songs.songs) {
            sid = "小雨点".equals(song.name) ? song.sid : sid;
        }
        ArrayList<String> sids = new ArrayList<>();
        sids.add(sid);
        // Opens the photo step directly with a one-item songids extra, which skips the song
        // screens.
        Intent open = new Intent().putStringArrayListExtra("songids", sids);
        SelectPhotoActivity photos = Robolectric.buildActivity(SelectPhotoActivity.class,
                open.setClassName(RuntimeEnvironment.getApplication(), SelectPhotoActivity.class.getName())).setup().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = (GridView) photos.findViewById(R.id.sharephoto_grid_view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.drag_grid_item_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent mine = shadowOf(photos).getNextStartedActivityForResult().intent;
        AlreadyUploadActivity uploaded = Robolectric.buildActivity(AlreadyUploadActivity.class, mine).setup().get();
        AppStart.settle();
        GridView shown = (GridView) uploaded.findViewById(R.id.gridview);
        assertEquals(stubs.users.byUid(1002).photos.size(), shown.getAdapter().getCount());
        // Clicks the first photo, then the first child of the title's right area to confirm the
        // choice.
        shown.getAdapter().getView(0, null, shown).performClick();
        ((android.view.ViewGroup) uploaded.findViewById(R.id.title_right)).getChildAt(0).performClick();
        shadowOf(photos).receiveResult(mine, shadowOf(uploaded).getResultCode(), shadowOf(uploaded).getResultIntent());
        AppStart.settle();

        View submit = photos.findViewById(R.id.custommv_submitphoto_button);
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppStart.settle();
        WorksServices.Mv made = stubs.works.mvs.get(stubs.works.mvs.size() - 1);
        assertEquals("小雨点", made.name);
        // The cover equals the stub's first stored photo, which shows that it was reused and not
        // uploaded again.
        assertEquals(stubs.users.byUid(1002).photos.get(0).pic, made.cover);
    }

    /** Touches the song box, searches the song and chooses it: the intent that brings it back. */
    private static Intent searchAndChoose(CustomMVSelectedActivity selected, String song) throws Exception {
        EditText box = (EditText) selected.findViewById(R.id.edit);
        long now = SystemClock.uptimeMillis();
        // The search screen opens on a touch-down on the song box, so a raw ACTION_DOWN event is
        // sent rather than a click.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent next = shadowOf(selected).getNextStartedActivity();
        assertEquals(CustomMVSearchSongActivity.class.getName(), next.getComponent().getClassName());
        CustomMVSearchSongActivity search = Robolectric.buildActivity(CustomMVSearchSongActivity.class, next).setup().get();
        AppStart.settle();
        EditText edit = (EditText) search.findViewById(R.id.edit);
        edit.setText(song);
        // IME_ACTION_SEARCH runs the search just as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();
        ListView results = (ListView) search.findViewById(R.id.list);
        ListAdapter adapter = results.getAdapter();
        View row = adapter.getView(0, null, results);
        // Row 0 must be the song that was searched for before it is ordered.
        assertEquals(song, ((TextView) row.findViewById(R.id.tv_song_name)).getText().toString());
        row.findViewById(R.id.btn_sing_order).performClick();
        // The order button starts an activity for a result; that intent is returned so the caller
        // can deliver it to the selection screen.
        return shadowOf(search).getNextStartedActivityForResult().intent;
    }

    private static int mvsOf(int uid) {
        int n = 0;
        // Counts over a copy of the stub list, taking a snapshot of it instead of iterating the
        // shared list itself.
        for (WorksServices.Mv m : new ArrayList<>(stubs.works.mvs)) {
            n += m.uid == uid ? 1 : 0;
        }
        return n;
    }
}
