/*
 * Tests the custom-MV flow for user 1002 while in room R301 of KTV003: the template grid and a
 * template's sample video, then the path from a template through the album and photo-pick screens
 * to the preview page. The preview either makes an MV, which is checked through stubs.works.mvs,
 * or refuses when there are too few photos or the balance can't pay for a priced template. Before
 * each test, loggedIn() clears the shared photo selection and resets the one-time charged-template
 * flag. After each test, leave() destroys any template page and logs out. Robolectric records
 * started activities without launching them, so pickPhotos() builds each next screen from the
 * intent it captured.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iflytek.custommv.ui.SelectMvTemplateActivity;
import com.iflytek.custommv.videoplay.VideoPlayView;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.WorksServices;
import com.iflytek.ui.custommv.CustomMVMainActivity;
import com.iflytek.ui.custommv.selectphoto.MVSelectPhotoPreviewActivity;
import com.iflytek.ui.custommv.selectphoto.BeginMakeMVActivity;
import com.iflytek.ui.custommv.selectphoto.SelectAlbumActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.MvSelectionManager;
import unnamed.SelectedPhoto;
import unnamed.UserPrefs;
import unnamed.VideoPlayDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The newer custom-MV flow: the template page with the stand-in's templates and a template's sample
 * video; the preview of the picked photos, which uploads them and makes the MV.
 */
@RunWith(RobolectricTestRunner.class)
public class MvTemplateTest {

    /**
     * Started once for the class, so MV records from earlier tests stay in stubs.works.mvs; the
     * tests count relative to its size.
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

    @Before
    public void loggedIn() throws Exception {
        Channel.ensure();
        AppStart.login(stubs, 1002);
        // MvSelectionManager is a singleton that outlives each test; without this, photos picked
        // in an earlier test would still be selected.
        MvSelectionManager.getInstance().clearSelection();
        // the charged-template tip shows once per install: each test starts as a new install
        UserPrefs.getInstance().prefs.edit().putBoolean("isChargeMvTemplateFirstTimeUsed", false).commit();
        AppStart.enterRoom(stubs.rooms.room("KTV003", "R301"));
    }

    /** The template page of the running test; its grid listens on the app's shared event bus. */
    private static ActivityController<SelectMvTemplateActivity> templatePage;

    /**
     * Keeps only the latest controller in the static field, so each test should open the page once
     * for leave() to destroy it.
     */
    private static SelectMvTemplateActivity openTemplates() throws Exception {
        templatePage = Robolectric.buildActivity(SelectMvTemplateActivity.class).setup();
        AppStart.settle();
        return templatePage.get();
    }

    @After
    public void leave() {
        // a page left open from an earlier test would answer this test's template taps too
        if (templatePage != null) {
            // Destroying the page before the next test keeps its grid from answering that test's
            // template taps.
            templatePage.destroy();
            templatePage = null;
        }
        AppStart.logout();
    }

    @Test
    public void theTemplatesShowAndATappedOnePlaysItsSampleVideo() throws Exception {
        SelectMvTemplateActivity page = openTemplates();
        GridView grid = ((PullToRefreshGridView) page.findViewById(R.id.commonGridView)).getRefreshableView();
        // Three templates: row 0 is free with 2 to 6 photos, row 1 costs 20 coins for 4 photos,
        // and row 2 is locked.
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("青春纪念册", ((TextView) first.findViewById(R.id.templateName)).getText().toString());
        assertEquals("Uses 2 to 6 photos", ((TextView) first.findViewById(R.id.usePhotoNums)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.not_use_template).getVisibility());
        View wedding = grid.getAdapter().getView(1, null, grid);
        assertEquals("Uses 4 photos", ((TextView) wedding.findViewById(R.id.usePhotoNums)).getText().toString());
        assertEquals("20", ((TextView) wedding.findViewById(R.id.useCoinsNum)).getText().toString());
        View locked = grid.getAdapter().getView(2, null, grid);
        // Only the locked template shows the not_use_template overlay, and tapping it only raises
        // the please_wait_for toast.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.not_use_template).getVisibility());
        locked.findViewById(R.id.not_use_template).performClick();
        assertEquals(page.getString(R.string.please_wait_for), ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.templateContainer).performClick();
        AppStart.settle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping a template shows the video player and then a prompt over it; getShownDialogs
        // keeps the order in which dialogs are shown, so the second-to-last one is the player.
        VideoPlayDialog player = (VideoPlayDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.mv_template_playing_tip).getVisibility());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm click posts work to the main looper, and idle() runs it before the video
        // path is read.
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayView view = player.playView;
        // The sample's path is built on stubs.api.address(), so the video comes from the stub API
        // server.
        assertEquals(stubs.api.address() + "/mvtemplate/1.mp4",
                shadowOf((VideoView) view.findViewById(R.id.video_view)).getVideoPath());
        assertTrue(view.playing);

        // lsn_complete ends the sample: the playing tip hides and playing turns false.
        player.findViewById(R.id.lsn_complete).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.mv_template_playing_tip).getVisibility());
        assertTrue(!view.playing);
    }

    @Test
    public void aUsedTemplateLeadsThroughAnAlbumToThePreviewOfThePickedPhotosWhichMakesTheMv() throws Exception {
        List<File> files = pictures(3);
        // The MV count is taken first, so the check only needs one new MV after this test's
        // confirm.
        int mvs = stubs.works.mvs.size();
        // Free template row 0 (price 0 skips the price dialog), an album intent with maxCount 6,
        // and 3 photos picked.
        MVSelectPhotoPreviewActivity page = pickPhotos(0, 0, 6, 3);

        // The first child of photoPreview holds one thumbnail per picked photo, each tagged with
        // its SelectedPhoto.
        ViewGroup strip = (ViewGroup) ((ViewGroup) page.findViewById(R.id.photoPreview)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        // Compared as sets, because the test does not fix the order of the thumbnails.
        Set<String> shown = new HashSet<String>();
        for (int i = 0; i < 3; i++) {
            shown.add(((SelectedPhoto) strip.getChildAt(i).getTag()).getPath());
        }
        assertEquals(new HashSet<String>(Arrays.asList(files.get(0).getPath(), files.get(1).getPath(), files.get(2).getPath())), shown);
        assertEquals("3 photos chosen (this template takes 2 to 6)",
                ((TextView) page.findViewById(R.id.photo_preview_count)).getText().toString());

        // Tapping a thumbnail removes that photo, so the strip drops from 3 to 2 and the count
        // text follows.
        strip.getChildAt(1).performClick();
        assertEquals(2, strip.getChildCount());
        assertEquals("2 photos chosen (this template takes 2 to 6)",
                ((TextView) page.findViewById(R.id.photo_preview_count)).getText().toString());

        page.findViewById(R.id.photo_preview_confirm).performClick();
        // Settles up to 50 times until the stub records a new MV; the extra settle after the loop
        // lets the reply reach the page before the dialog is read.
        for (int i = 0; i < 50 && stubs.works.mvs.size() == mvs; i++) {
            AppStart.settle();
        }
        AppStart.settle();
        assertEquals(mvs + 1, stubs.works.mvs.size());
        WorksServices.Mv made = stubs.works.mvs.get(mvs);
        assertEquals(1002, made.uid);
        // The message argument shows the actual cover URL on failure; the prefix ties the uploaded
        // cover to uid 1002.
        assertTrue(made.cover, made.cover.startsWith(stubs.api.address() + "/upload/mymv_1002_"));

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the finished dialog starts CustomMVMainActivity and finishes the preview.
        assertEquals(CustomMVMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aChargedTemplateTellsItsPriceAndTooFewPhotosForItAreToldWithNothingMade() throws Exception {
        // With template row 1 needing 4 photos and only 1 picked, the message asks for 4 - 1 = 3
        // more.
        pictures(1);
        int mvs = stubs.works.mvs.size();
        MVSelectPhotoPreviewActivity page = pickPhotos(1, 20, 4, 1);

        page.findViewById(R.id.photo_preview_confirm).performClick();
        AppStart.settle();
        AlertDialog told = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This template needs at least 4 photos; choose 3 more",
                ((TextView) told.findViewById(android.R.id.message)).getText().toString());
        // An unchanged count shows that no MV request reached the stub.
        assertEquals(mvs, stubs.works.mvs.size());
    }

    /** n pictures on the phone's storage, where the albums read them. */
    static List<File> pictures(int n) throws Exception {
        // The storage state is set to mounted so that code checking it goes on to read the
        // pictures directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory may not exist yet in a fresh test environment.
        dir.mkdirs();
        List<File> files = new ArrayList<File>();
        for (int i = 0; i < n; i++) {
            File file = new File(dir, "mv" + i + ".jpg");
            // An 8x8 JPEG that is all black is enough: the screens only need readable image files.
            // A second call rewrites the same files, mv0.jpg and up.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
            files.add(file);
        }
        return files;
    }

    /**
     * From the template page: uses the template at the row (its price and most photos as the
     * stand-in has them), picks the first photos of the album.
     */
    private static MVSelectPhotoPreviewActivity pickPhotos(int row, int kCoin, int maxCount, int photos) throws Exception {
        SelectMvTemplateActivity templates = openTemplates();
        GridView grid = ((PullToRefreshGridView) templates.findViewById(R.id.commonGridView)).getRefreshableView();
        // The row's play button starts using the template, unlike the templateContainer tap, which
        // plays its sample.
        grid.getAdapter().getView(row, null, grid).findViewById(R.id.play).performClick();
        AppStart.settle();
        // Only a priced template asks first; its message names the price given, and confirming
        // runs through the idled looper.
        if (kCoin > 0) {
            AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("This template costs " + kCoin + " K coins each time it is used. Use it?",
                    ((TextView) price.findViewById(android.R.id.message)).getText().toString());
            price.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(templates).getNextStartedActivity();
        assertEquals(SelectAlbumActivity.class.getName(), next.getComponent().getClassName());
        // maxCount carries the template's most photos into the album screen; 0 means the extra was
        // missing.
        assertEquals(maxCount, next.getIntExtra("maxCount", 0));

        SelectAlbumActivity albums = Robolectric.buildActivity(SelectAlbumActivity.class, next).setup().get();
        AppStart.settle();
        ListView list = (ListView) ((ViewGroup) albums.findViewById(R.id.albumBrowser)).getChildAt(0);
        // All pictures sit in one directory, so exactly one album is listed, titled after that
        // directory.
        assertEquals(1, list.getAdapter().getCount());
        View album = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) album.findViewById(R.id.photoGroupTitle)).getText().toString().startsWith("Pictures  ("));
        list.performItemClick(album, 0, 0);
        next = shadowOf(albums).getNextStartedActivity();
        assertEquals(BeginMakeMVActivity.class.getName(), next.getComponent().getClassName());
        // Choosing the album starts BeginMakeMVActivity and finishes the album page.
        assertTrue(albums.isFinishing());

        BeginMakeMVActivity begin = Robolectric.buildActivity(BeginMakeMVActivity.class, next).setup().get();
        GridView pick = (GridView) begin.findViewById(R.id.begin_make_mv_grid);
        for (int i = 0; i < photos; i++) {
            // Picks the first photos grid items in order, passing i as both the position and the
            // id.
            pick.performItemClick(pick.getAdapter().getView(i, null, pick), i, i);
        }
        begin.findViewById(R.id.begin_make_mv_next).performClick();
        next = shadowOf(begin).getNextStartedActivity();
        // The preview is built from the intent that the next button started.
        return Robolectric.buildActivity(MVSelectPhotoPreviewActivity.class, next).setup().get();
    }

    @Test
    public void aChargedTemplateThatTheBalanceCantPayForMakesNoMv() throws Exception {
        pictures(4);
        // A balance of 10 is below the row 1 template's price of 20.
        stubs.users.byUid(1002).kCoin = 10;
        int mvs = stubs.works.mvs.size();
        MVSelectPhotoPreviewActivity page = pickPhotos(1, 20, 4, 4);

        page.findViewById(R.id.photo_preview_confirm).performClick();
        // Settles up to 50 times until the expected toast is the latest one.
        for (int i = 0; i < 50 && !"K币不足".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppStart.settle();
        }
        assertEquals("K币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(mvs, stubs.works.mvs.size());
        // The balance is still 10, so nothing was charged for the refused MV.
        assertEquals(10, stubs.users.byUid(1002).kCoin);
    }
}
