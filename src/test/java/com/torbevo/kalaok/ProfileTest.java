/*
 * Checks the profile, ranking, privacy, settings and venue screens under Robolectric against the
 * servers from Stubs, reading their user records back after each tap. Most tests log a uid in
 * through AppStart, then build MainActivity from the intent that WelcomeActivity starts. They open
 * a page from the left menu or a key and call AppStart.settle after each step, so that server
 * replies reach the views before they are checked. The private helpers build activities from the
 * intents Robolectric records and read list rows past the header views, so row indexes given to
 * them count data rows only.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.base.tools.ScreenAdapter;
import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.activitys.BlackListActivity;
import com.torbevo.kalaok.activitys.CitylistActivity;
import com.torbevo.kalaok.activitys.KtvDetailActivity;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.MyInfoActivity;
import com.torbevo.kalaok.activitys.NearbyPersonActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.activitys.SettingActivity;
import com.torbevo.kalaok.activitys.UserEditInfoActivity;
import com.torbevo.kalaok.activitys.UserPhotoActivity;
import com.torbevo.kalaok.activitys.WebActivity;
import com.torbevo.kalaok.activitys.WelcomeActivity;
import com.torbevo.kalaok.activitys.YinSiSettingActivity;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.views.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import unnamed.UserSession;

/**
 * People nearby, the city ranking, profiles, my info and its edits, photos, the blacklist, the
 * settings and a venue's detail, each through the menus and buttons that lead there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set before each test and stopped after it, so no test sees edits another test made to the
     * user records.
     */
    private Stubs stubs;

    /** Fresh stand-in data for each test, as the tests change it. */
    @Before
    public void servers() throws Exception {
        stubs = Stubs.start();
    }

    @After
    public void stopServers() {
        // JUnit runs @After even when the test failed, so the servers are stopped in every case.
        stubs.stop();
    }

    @Test
    public void nearbyPeopleTabsListWomenAndMenNearestFirstAndARowOpensTheProfile() throws Exception {
        // Uid 1004's session; the nearby lists and the profile below are served for this user.
        AppStart.login(stubs, 1004);
        MainActivity main = startMain();
        // Menu position 1 opens the nearby page inside MainActivity's local activity manager, so
        // menu returns the current activity there and not a started intent.
        Activity page = menu(main, 1);
        assertTrue(page instanceof NearbyPersonActivity);
        ListView women = list(page, R.id.listView);
        // Two data rows on the women's tab; rows leaves header and footer views out of the count.
        assertEquals(2, rows(women));
        assertEquals("Lily", text(row(women, 0), R.id.psersonName));
        assertEquals("小美", text(row(women, 1), R.id.psersonName));

        // The right header text switches to the men's tab, which fills its own list, listView2,
        // once the reply is settled.
        page.findViewById(R.id.ktvRightText).performClick();
        AppStart.settle();
        ListView men = list(page, R.id.listView2);
        assertEquals(1, rows(men));
        assertEquals("Tom", text(row(men, 0), R.id.psersonName));

        // a tap on Lily's row opens her profile, with what the stand-in holds for her
        women.performItemClick(row(women, 0), women.getHeaderViewsCount(), 0);
        // Built from the intent MainActivity recorded, so the profile gets the extras the row tap
        // put in it.
        KtvUserInfoActivity profile = start(shadowOf(main).getNextStartedActivity());
        AppStart.settle();
        assertEquals("Lily", text(profile, R.id.userName));
        assertEquals("Popularity: 23", text(profile, R.id.popularity));
        // Three photos on the server give a count of "3"; the same account's photo page below
        // shows "2/3" for the second.
        assertEquals("3", text(profile, R.id.photosNum));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.foodBg).getVisibility());
    }

    @Test
    public void aProfilePhotoOpensLargeThroughTheImageLoader() throws Exception {
        AppStart.login(stubs, 1004);
        MainActivity main = startMain();
        ListView women = list(menu(main, 1), R.id.listView);
        women.performItemClick(row(women, 0), women.getHeaderViewsCount(), 0);
        KtvUserInfoActivity profile = start(shadowOf(main).getNextStartedActivity());
        AppStart.settle();
        GridView photos = (GridView) profile.findViewById(R.id.gridView);
        // No view is needed for this grid's click; position 1 is the second photo, shown 1-based
        // on the next page as 2 out of 3.
        photos.performItemClick(null, 1, 1);
        UserPhotoActivity page = start(shadowOf(profile).getNextStartedActivity());
        assertEquals("2/3", text(page, R.id.position));
        // the image loader fetches the photo from the stand-in; its answer refreshes the page
        AppStart.settle();
        // The progress bar goes away only after the loaded picture is set on the page.
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        ViewGroup gallery = (ViewGroup) page.findViewById(R.id.user_photo_gallery);
        // Child 1 of the gallery is the tapped second photo's page, matching position 1.
        ImageView shown = (ImageView) gallery.getChildAt(1).findViewById(R.id.userPhoto);
        // the 150-pixel picture, widened to the screen's width by UserPhotoItem
        int width = ScreenAdapter.newScreenAdapter(page).getWidth();
        // The loaded picture is scaled to fill the screen, so its bitmap width equals the width
        // ScreenAdapter reports, whatever the source size.
        assertEquals(width, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void cityRankingTabsSortByPopularityStrengthAndNewness() throws Exception {
        AppStart.login(stubs, 1004);
        MainActivity main = startMain();
        // Menu position 2 opens the city ranking; each header tab fills its own list (listView,
        // listView1, listView2), so each check reads the list of the tab just tapped.
        Activity page = menu(main, 2);
        assertTrue(page instanceof CitylistActivity);
        assertEquals("Lily", text(row(list(page, R.id.listView), 0), R.id.psersonName));
        page.findViewById(R.id.headTextStrength).performClick();
        AppStart.settle();
        assertEquals("Tom", text(row(list(page, R.id.listView1), 0), R.id.psersonName));
        page.findViewById(R.id.headTextNew).performClick();
        AppStart.settle();
        ListView newest = list(page, R.id.listView2);
        assertEquals(4, rows(newest));
        // The newest member heads the newness tab's four rows.
        assertEquals("newcomer", text(row(newest, 0), R.id.psersonName));
    }

    @Test
    public void myInfoShowsMyProfileAndKeepsANewSignAndADeletedPhoto() throws Exception {
        // Uid 1001's profile, sign and photos are the records edited and read back below.
        AppStart.login(stubs, 1001);
        MainActivity main = startMain();
        // The avatar in MainActivity's header opens MyInfoActivity inside the local activity
        // manager, read back after settle.
        main.findViewById(R.id.userPhoto).performClick();
        AppStart.settle();
        MyInfoActivity info = (MyInfoActivity) main.getLocalActivityManager().getCurrentActivity();
        assertEquals("Lily", text(info, R.id.userName));
        assertEquals("lily@example.com", text(info, R.id.userEmail));
        assertEquals("3", text(info, R.id.photosNum));

        // the title bar's right key, shown once the profile is loaded, edits it
        assertEquals(View.VISIBLE, main.findViewById(R.id.rightButton).getVisibility());
        main.findViewById(R.id.rightButton).performClick();
        UserEditInfoActivity edit = start(shadowOf(main).getNextStartedActivity());
        GridView grid = (GridView) edit.findViewById(R.id.drag_grid);
        // getView with a null convert view builds a fresh tile for position 0; its delete key
        // raises a confirm dialog whose positive button sends the delete, taking the server's
        // photos from three to two.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.drag_grid_item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals(2, stubs.users.byUid(1001).photos.size());
        // a long press lifts the second photo and a move puts it first
        int second = stubs.users.byUid(1001).photos.get(1).pid;
        drag(grid, grid.getChildAt(1), grid.getChildAt(0));

        ((EditText) edit.findViewById(R.id.et_sign)).setText("Sing every night");
        // Save sends the sign and the new photo order; the activity finishes only after the server
        // answers.
        edit.findViewById(R.id.title_bnt_set).performClick();
        AppStart.settle();
        assertTrue(edit.isFinishing());
        assertEquals("Sing every night", stubs.users.byUid(1001).sign);
        assertEquals(second, stubs.users.byUid(1001).photos.get(0).pid);

        // back on my info, and again after a new start: both edits come from the stand-in
        main = startMainAgain(1001);
        main.findViewById(R.id.userPhoto).performClick();
        AppStart.settle();
        info = (MyInfoActivity) main.getLocalActivityManager().getCurrentActivity();
        assertEquals("Sing every night", text(info, R.id.userSign));
        assertEquals("2", text(info, R.id.photosNum));
    }

    @Test
    public void myInfoSavesANewSexAndBirthday() throws Exception {
        AppStart.login(stubs, 1001);
        MainActivity main = startMain();
        main.findViewById(R.id.userPhoto).performClick();
        AppStart.settle();
        MyInfoActivity info = (MyInfoActivity) main.getLocalActivityManager().getCurrentActivity();
        // the toggle's tag is the sex shown, "0" a woman; a tap saves the other one
        int sex = "0".equals(info.findViewById(R.id.sex_edit).getTag()) ? 1 : 0;
        info.findViewById(R.id.sex_edit).performClick();
        AppStart.settle();
        assertEquals(sex, stubs.users.byUid(1001).sex);
        assertEquals(info.getString(sex == 0 ? R.string.woman : R.string.man), text(info, R.id.userSex));

        info.findViewById(R.id.userBirthdayBg).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 4 is shown and saved as 05.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals("1990-05-20", text(info, R.id.userBirthday));
        // The server keeps the birthday in seconds; multiplying by 1000L gives the milliseconds
        // Date expects and keeps the product in long arithmetic.
        assertEquals("1990-05-20", new java.text.SimpleDateFormat("yyyy-MM-dd")
                .format(new java.util.Date(stubs.users.byUid(1001).birthday * 1000L)));
    }

    @Test
    public void myInfoUploadsACroppedAvatar() throws Exception {
        AppStart.login(stubs, 1001);
        MainActivity main = startMain();
        main.findViewById(R.id.userPhoto).performClick();
        AppStart.settle();
        MyInfoActivity info = (MyInfoActivity) main.getLocalActivityManager().getCurrentActivity();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.photoHead).performClick();
        // the camera and the crop are outside the app: the crop leaves its picture and answers
        BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // An 8×8 JPEG written to the photo helper's cropBufferPath is the picture the app reads
        // when the crop's result arrives.
        ImageIO.write(picture, "jpg", new File(EditUserPhotoUtils.getInstance().cropBufferPath));
        // onActivityResult is protected on Activity, so it is reached through reflection with
        // setAccessible; the data intent is null because the app reads the picture from the file
        // written above.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(info, 1002, Activity.RESULT_OK, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertTrue(stubs.users.byUid(1001).avatar.startsWith(stubs.api.address() + "/upload/avatar_1001_"));
        // BaseData.myInfo must hold the same avatar URL as the server record, so screens reading
        // the cached profile show the new avatar.
        assertEquals(stubs.users.byUid(1001).avatar, BaseData.myInfo.avatar);
    }

    @Test
    public void theEditScreenAddsTwoPhotosAndItsSaveKeyTappedOnTheScreenSaves() throws Exception {
        AppStart.login(stubs, 1004);
        // Counted first, so the final check holds whatever photos uid 1004 starts with.
        int before = stubs.users.byUid(1004).photos.size();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Built on its own, without MainActivity; setup takes it through resume so its grid and
        // keys are laid out.
        UserEditInfoActivity edit = Robolectric.buildActivity(UserEditInfoActivity.class).setup().get();
        for (int n = 0; n < 2; n++) {
            // the grid's last tile adds one from the album; the album and the crop are outside the app
            GridView grid = (GridView) edit.findViewById(R.id.drag_grid);
            // The last tile, at count - 1, is the add tile; the grid is looked up again on each
            // round because each upload adds a tile before it.
            grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.drag_grid_item_image).performClick();
            // Item 1 of the chooser dialog starts the album for result.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
            // The album's answer is a content URI; the app then starts the crop for result.
            shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
            Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
            // The crop intent names its output file in MediaStore.EXTRA_OUTPUT; a JPEG is written
            // there before RESULT_OK so that the app finds a picture to upload.
            Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(cropped.getPath()));
            shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.settle();
        }
        // Two rounds, so two new photos on the server: before + 2.
        assertEquals(before + 2, stubs.users.byUid(1004).photos.size());

        // Save, tapped where it shows on the screen
        ((EditText) edit.findViewById(R.id.et_sign)).setText("Two new photos");
        AppStart.tap(edit.findViewById(R.id.title_bnt_set));
        assertTrue(edit.isFinishing());
        assertEquals("Two new photos", stubs.users.byUid(1004).sign);
    }

    @Test
    public void editRefusesAnEmptyOrTooLongNickname() throws Exception {
        AppStart.login(stubs, 1001);
        UserEditInfoActivity edit = Robolectric.buildActivity(UserEditInfoActivity.class).setup().get();
        EditText nick = (EditText) edit.findViewById(R.id.userNick);
        // Whitespace only counts as an empty nickname and gets the first toast.
        nick.setText("  ");
        edit.findViewById(R.id.title_bnt_set).performClick();
        assertEquals("请填写您的昵称!", ShadowToast.getTextOfLatestToast());
        // Twenty-one letters, a to u, one over the upper bound of 20 that the second toast names.
        nick.setText("abcdefghijklmnopqrstu");
        edit.findViewById(R.id.title_bnt_set).performClick();
        assertEquals("提示:昵称长度为2-20", ShadowToast.getTextOfLatestToast());
        // After settle the screen is still open and the server's sign is still empty, so neither
        // refused tap sent a save.
        AppStart.settle();
        assertFalse(edit.isFinishing());
        assertEquals("", stubs.users.byUid(1001).sign);
    }

    @Test
    public void aPrivacySwitchIsKeptAndAUserBlacklistedFromTheProfileIsListedThere() throws Exception {
        // the privacy screen saves through the other version's signed requests
        Channel.ensure();
        AppStart.login(stubs, 1002);
        MainActivity main = startMain();
        ListView women = list(menu(main, 1), R.id.listView);
        // The second data row sits at header count + 1.
        women.performItemClick(row(women, 1), women.getHeaderViewsCount() + 1, 0);
        KtvUserInfoActivity profile = start(shadowOf(main).getNextStartedActivity());
        AppStart.settle();
        assertEquals("小美", text(profile, R.id.userName));
        // The profile's right key opens a dialog whose addToBlackList entry puts uid 1003 on uid
        // 1002's blacklist.
        profile.findViewById(R.id.rightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addToBlackList).performClick();
        AppStart.settle();
        assertTrue(stubs.users.byUid(1002).blacklist.contains(1003));

        YinSiSettingActivity privacy = openPrivacy(main);
        // Before any change, option 0 holds the mark.
        assertEquals(CHOSEN, mark(privacy, R.id.iv_receive_strang_group_msg0));
        privacy.findViewById(R.id.rl_receive_strang_group_msg1).performClick();
        AppStart.settle();
        // Tapping row 1 saves msgRcvOpt 1 on the server.
        assertEquals(1, stubs.users.byUid(1002).msgRcvOpt);
        // A new privacy screen reads the saved option back, so the mark moving to row 1 shows it
        // came from the server.
        privacy = openPrivacy(main);
        assertEquals(CHOSEN, mark(privacy, R.id.iv_receive_strang_group_msg1));

        privacy.findViewById(R.id.rl_blackList).performClick();
        BlackListActivity black = start(shadowOf(privacy).getNextStartedActivity());
        AppStart.settle();
        ListView list = (ListView) black.findViewById(R.id.blacklist);
        // The blacklist has footer views only, so only those are taken off the count, leaving one
        // data row.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小美", text(row, R.id.blacklist_user_name));
        // The row's deal key removes the user; both the server record and the list end up empty.
        row.findViewById(R.id.blacklist_deal).performClick();
        AppStart.settle();
        assertTrue(stubs.users.byUid(1002).blacklist.isEmpty());
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void whoMayInviteMeIsSavedAndShownThroughTheMessageSettingsCallback() throws Exception {
        AppStart.login(stubs, 1002);
        MainActivity main = startMain();
        YinSiSettingActivity privacy = openPrivacy(main);
        privacy.findViewById(R.id.rl_allow_invite2).performClick();
        AppStart.settle();
        assertEquals(2, stubs.users.byUid(1002).groupJoinOpt);
        assertEquals(privacy.getString(R.string.editSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(CHOSEN, mark(privacy, R.id.iv_allow_invite2));
        // UserSession.userSetting is updated with the saved value as well, so code reading the
        // session sees 2 without a reload.
        assertEquals(2, UserSession.userSetting.groupJoinOpt);
    }

    @Test
    public void withoutANetworkAPrivacyChoiceIsNotSentAndSaysSo() throws Exception {
        AppStart.login(stubs, 1002);
        MainActivity main = startMain();
        YinSiSettingActivity privacy = openPrivacy(main);
        ConnectivityManager cm = (ConnectivityManager) privacy.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; the tap is refused, so the server
        // keeps option 0, the toast is editETC and the mark stays on row 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        privacy.findViewById(R.id.rl_receive_strang_group_msg1).performClick();
        AppStart.settle();
        assertEquals(0, stubs.users.byUid(1002).msgRcvOpt);
        assertEquals(privacy.getString(R.string.editETC), ShadowToast.getTextOfLatestToast());
        assertEquals(CHOSEN, mark(privacy, R.id.iv_receive_strang_group_msg0));
    }

    @Test
    public void settingsFromTheGearCheckTheVersionAndLogOut() throws Exception {
        // Logged out first, so the settings page opens without its log-out key.
        AppStart.logout();
        MainActivity main = startMain();
        main.findViewById(R.id.settingButton).performClick();
        // The controller is kept so that the page's lifecycle can be stepped below.
        ActivityController<SettingActivity> page = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SettingActivity setting = page.get();
        // logged out there is no log-out key; the privacy row opens the login, and back from it the key shows
        assertEquals(View.GONE, setting.findViewById(R.id.bnt_exit_apply).getVisibility());
        setting.findViewById(R.id.yin_si_setting).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Stopped before the login and restarted after it, so the resume reads the new login state
        // and shows the log-out key.
        page.pause().stop();
        AppStart.login(stubs, 1001);
        page.restart().resume();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.bnt_exit_apply).getVisibility());
        setting.findViewById(R.id.setting_version).performClick();
        AppStart.settle();
        // With the server's current version the check answers with setting_newest.
        assertEquals(setting.getString(R.string.setting_newest), ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.bnt_exit_apply).performClick();
        // Log-out closes the page and ends the session, so AppEngine.isLogin turns false.
        assertTrue(setting.isFinishing());
        assertFalse(AppEngine.isLogin());
    }

    @Test
    public void aNewerVersionOfferedAtTheStartIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A server version of "2" makes the check at start offer an update.
        stubs.ktv.version = "2";
        // a package over 21 MB, whose percentages overflow an int
        stubs.api.apkSize = 24 << 20;
        MainActivity main = startMain();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        Button update = offer.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.updataapk_tost2), update.getText().toString());
        update.performClick();
        AppStart.settle();
        // the download's title counts up to all of it
        assertEquals("进度100%", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // The finished download is handed on in an ACTION_VIEW intent typed as an Android package.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
        // The file is as long as apkSize, so all of the package was written.
        assertEquals(24 << 20, apk.length);
        assertTrue(new String(apk, StandardCharsets.UTF_8).startsWith("stand-in package kalaok.apk"));
    }

    @Test
    public void settingsClearTheCachedPicturesAndSearchHistory() throws Exception {
        // Files go into both picture folders before start, so the clear has something to remove in
        // each.
        File picture = new File(Const.cachePicPath, "cached.jpg");
        Files.write(picture.toPath(), new byte[] { 1 });
        File image = new File(Const.imageDir, "image.jpg");
        Files.write(image.toPath(), new byte[] { 1 });
        MainActivity main = startMain();
        // The search history sits under the key "search" in the "remember_table" preferences.
        main.getSharedPreferences("remember_table", 0).edit().putString("search", "小雨").commit();
        main.findViewById(R.id.settingButton).performClick();
        SettingActivity setting = start(shadowOf(main).getNextStartedActivity());
        setting.findViewById(R.id.setting_clear).performClick();
        AppStart.settle();
        assertFalse(picture.exists());
        assertFalse(image.exists());
        assertFalse(main.getSharedPreferences("remember_table", 0).contains("search"));
        // The latest dialog is no longer showing once the clear has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNearbyKtvRowOpensTheVenueDetailAndADiscountRowItsPage() throws Exception {
        // No login here; the first page in the local activity manager is the nearby venue list.
        MainActivity main = startMain();
        Activity page = main.getLocalActivityManager().getCurrentActivity();
        ListView ktvs = list(page, R.id.listView);
        ktvs.performItemClick(row(ktvs, 0), ktvs.getHeaderViewsCount(), 0);
        KtvDetailActivity detail = start(shadowOf(main).getNextStartedActivity());
        AppStart.settle();
        assertEquals("星光KTV", text(detail, R.id.ktvName));
        assertEquals("010-65550101", text(detail, R.id.phoneTextView));
        assertEquals("1 running", text(detail, R.id.youhuiTextView));
        // One venue picture gives one child in ktvPicView.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ktvPicView)).getChildCount());

        // The right header text switches to the discounts tab, filled into listView2.
        page.findViewById(R.id.ktvRightText).performClick();
        AppStart.settle();
        ListView discounts = list(page, R.id.listView2);
        discounts.performItemClick(row(discounts, 0), discounts.getHeaderViewsCount(), 0);
        WebActivity web = start(shadowOf(main).getNextStartedActivity());
        // A discount row opens WebActivity on the server's page for discount 1.
        assertEquals(stubs.api.address() + "/discount/1",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Logs in as uid before building new activities, so everything shown is fetched afresh.
     */
    private MainActivity startMainAgain(int uid) throws Exception {
        AppStart.login(stubs, uid);
        return startMain();
    }

    private static MainActivity startMain() throws Exception {
        // Host.prepare runs before any activity is built.
        Host.prepare();
        // MainActivity is built from the intent WelcomeActivity starts, as a real start would do,
        // and settled so its first page's requests finish.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = start(shadowOf(welcome).getNextStartedActivity());
        AppStart.settle();
        return main;
    }

    private static void drag(View grid, View from, View to) {
        // getLeft and getTop are relative to the grid, so x and y are the centre of the from tile
        // in the grid's own coordinates.
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for a second of looper time passes the platform's long-press timeout,
        // which lifts the tile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The move goes to the centre of the target tile, where the lifted tile is dropped.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                to.getLeft() + to.getWidth() / 2f, to.getTop() + to.getHeight() / 2f, 0));
        // The up event ends the drag at the start point; by then the move has already placed the
        // tile.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The mark YinSiSettingActivity puts on the chosen row. */
    private static final int CHOSEN = 2130837890;

    /** The gear of the left menu, then the privacy row of the settings. */
    private static YinSiSettingActivity openPrivacy(MainActivity main) throws Exception {
        // The gear opens SettingActivity, whose privacy row then starts YinSiSettingActivity;
        // settle runs before the next started intent is read.
        main.findViewById(R.id.settingButton).performClick();
        SettingActivity setting = start(shadowOf(main).getNextStartedActivity());
        setting.findViewById(R.id.yin_si_setting).performClick();
        AppStart.settle();
        return start(shadowOf(setting).getNextStartedActivity());
    }

    private static int mark(Activity activity, int id) {
        // Gives the resource id the image's drawable was created from, compared against CHOSEN to
        // tell which row holds the mark.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a row of the left menu and gives the page it opens. */
    private static Activity menu(MainActivity main, int position) throws Exception {
        ListView menu = (ListView) main.findViewById(R.id.menuList);
        // No item view is needed; position and id are the same, and settle lets the opened page
        // load before it is read.
        menu.performItemClick(null, position, position);
        AppStart.settle();
        return main.getLocalActivityManager().getCurrentActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component, and the caller's target type fixes T; a
        // wrong type throws ClassCastException at the call site.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the recorded intent, so
        // its extras are seen as on a real start.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static ListView list(Activity page, int id) {
        // The id names a PullToRefreshListView wrapper; getRefreshableView returns the ListView
        // inside, which holds the adapter and the header views.
        return ((PullToRefreshListView) page.findViewById(id)).getRefreshableView();
    }

    private static int rows(ListView list) {
        // Worked example: an adapter count of 4 with one header and one footer gives 2 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // Offsets by the header count and builds a fresh view for that position with no convert
        // view.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // missing.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
