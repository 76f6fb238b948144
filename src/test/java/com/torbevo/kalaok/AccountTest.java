/*
 * Robolectric tests of the account flows reached from MainActivity's left menu, run against the
 * servers of Stubs, which are started once for the class. Every test starts logged out: loggedOut
 * resets BaseData's user and header, builds MainActivity, and lets pending work finish through
 * AppStart.settle. Helpers drive the screens as a user would. Tests that change stub users,
 * handlers or Const.UPLOAD_IMAGE_URL put them back in finally blocks, because that state is shared
 * by every test in the class.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.CompleteUserInfoActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.NearbyKTVActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.UpdataPasswordActivity;
import com.torbevo.kalaok.activitys.UserEditInfoActivity;
import com.torbevo.kalaok.entitys.PostHeader;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.stub.ApiServer;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Log in, a new account's profile, the password change and log out, from the menu of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * This is static because the servers live for the whole class; data a test changes stays
     * changed unless that test restores it.
     */
    private static Stubs stubs;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @BeforeClass
    public static void servers() throws Exception {
        // Started once, so every test talks to the same servers.
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @Before
    public void loggedOut() throws Exception {
        Host.prepare();
        // A fresh UserInfo and PostHeader clear whatever an earlier test left in these static
        // fields, so each test begins logged out.
        BaseData.myInfo = new UserInfo();
        BaseData.postHeader = new PostHeader();
        // setup runs create, start and resume, so the menu exists before any test taps it.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // settle follows each step that starts requests or posted work, so the asserts after it
        // see the outcome.
        AppStart.settle();
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPasswordThenShowsTheUserInTheMenu() throws Exception {
        LoginActivity login = openLogin();
        // An empty account is refused, and the latest toast carries the reason.
        submit(login, "", "lily123");
        assertEquals(login.getString(R.string.accountNoNull), ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the login screen open and the app logged out.
        submit(login, "lily@example.com", "lily000");
        assertEquals(login.getString(R.string.login_password_error), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AppEngine.isLogin());

        submit(login, "lily@example.com", "lily123");
        assertTrue(login.isFinishing());
        assertTrue(AppEngine.isLogin());
        // Pausing and resuming main before settling is what the test relies on to get the new
        // user's name and avatar bitmap into the menu.
        mainController.pause().resume();
        AppStart.settle();
        assertEquals("Lily", text(main.leftMenu, R.id.userName));
        assertNotNull(KtvApplication.getInstance().userBitmap);
    }

    @Test
    public void aNewAccountCompletesItsProfileAndUploadsItsAvatarThenOpensMain() throws Exception {
        LoginActivity login = openLogin();
        // Logging in with this account leads to CompleteUserInfoActivity instead of finishing back
        // to main.
        submit(login, "new@example.com", "new123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The crop is written to a fixed file under Const.transientPath. finally deletes it so
        // later tests don't find it.
        File crop = new File(Const.transientPath + "cropBuf.jpg");
        byte[] avatar;
        try {
            CompleteUserInfoActivity complete = Robolectric.buildActivity(CompleteUserInfoActivity.class, next).setup().get();
            cropAvatar(complete);
            // The cropped bytes are kept to compare with what the server later serves as the
            // avatar.
            avatar = Files.readAllBytes(crop.toPath());
            complete.findViewById(R.id.womanButton).performClick();
            ((EditText) complete.findViewById(R.id.signatureEdit)).setText("hello");
            complete.findViewById(R.id.submitButton).performClick();
            AppStart.settle();
            // Submitting opens MainActivity. The launch-mode assert below shows that this brings
            // back the existing MainActivity instead of starting another one.
            assertEquals(MainActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
            // that brings back the MainActivity under the login: the program has one
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, complete.getPackageManager()
                    .getActivityInfo(new ComponentName(complete, MainActivity.class), 0).launchMode);
        } finally {
            crop.delete();
        }
        // Completing the profile changes uType from new to old, and the signature and sex reach
        // the local user; sex 2 comes from womanButton.
        assertEquals("old", BaseData.myInfo.uType);
        assertEquals("hello", BaseData.myInfo.sign);
        assertEquals(2, BaseData.myInfo.sex);
        assertTrue(AppEngine.isLogin());
        // The avatar field is a URL the stubs serve, and its bytes must match the cropped file
        // byte for byte.
        try (InputStream in = new URL(BaseData.myInfo.avatar).openStream()) {
            assertArrayEquals(avatar, in.readAllBytes());
        }
    }

    @Test
    public void aSubmitThatFailedCanBeSentAgainAndACropLeftFromBeforeIsNotUploaded() throws Exception {
        File crop = new File(Const.transientPath + "cropBuf.jpg");
        // This is reset to new so that login leads to the profile screen whatever earlier tests
        // did to this user.
        stubs.users.byUid(1005).uType = "new";
        String avatar = stubs.users.byUid(1005).avatar;
        // The registered handler is saved so it can be registered again, both halfway through the
        // test and in finally.
        ApiServer.Service completeUser = stubs.api.service("completeUser");
        // completeUser now answers with a bad-request error, so the first submit fails.
        stubs.api.register("completeUser", p -> ApiServer.Reply.error(ApiServer.BAD_REQUEST, "busy"));
        try {
            LoginActivity login = openLogin();
            submit(login, "new@example.com", "new123");
            Intent next = shadowOf(login).getNextStartedActivity();
            // an earlier visit of the screen crops an avatar and leaves without submitting
            CompleteUserInfoActivity earlier = Robolectric.buildActivity(CompleteUserInfoActivity.class, next).setup().get();
            // Backing out leaves this crop on disk, and the next screen must not upload it.
            cropAvatar(earlier);
            earlier.onBackPressed();
            assertTrue(crop.exists());
            // A second screen built from the same intent submits with only a new signature and no
            // crop of its own.
            CompleteUserInfoActivity complete = Robolectric.buildActivity(CompleteUserInfoActivity.class, next).setup().get();
            ((EditText) complete.findViewById(R.id.signatureEdit)).setText("again");
            complete.findViewById(R.id.submitButton).performClick();
            AppStart.settle();
            // The failure toast appears and the screen stays open for another try.
            assertTrue(ShadowToast.showedToast("完成资料失败,请稍后重试!"));
            assertFalse(complete.isFinishing());

            // With the saved handler back, the same button sends again and now succeeds.
            stubs.api.register("completeUser", completeUser);
            complete.findViewById(R.id.submitButton).performClick();
            AppStart.settle();
            assertTrue(complete.isFinishing());
            assertEquals("again", stubs.users.byUid(1005).sign);
            // The stored avatar is unchanged, which shows that the crop left from the earlier
            // screen was not uploaded.
            assertEquals(avatar, stubs.users.byUid(1005).avatar);
        } finally {
            stubs.api.register("completeUser", completeUser);
            crop.delete();
            // This is put back to new because completing the profile turned it into old.
            stubs.users.byUid(1005).uType = "new";
        }
    }

    @Test
    public void anAvatarUploadAnsweredWithAPageThatIsNoJsonFailsAndTheProfileStillCompletes() throws Exception {
        // the upload's address answers with an error page
        stubs.api.handle("/gateway", ex -> {
            // The request body is read fully before the reply is sent.
            ex.getRequestBody().readAllBytes();
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            // The status is 200 with an HTML body, so only the body's format makes the upload
            // fail.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        // The upload URL is a static field; its old value is kept here and restored in finally.
        String upload = Const.UPLOAD_IMAGE_URL;
        Const.UPLOAD_IMAGE_URL = stubs.api.address() + "/gateway";
        stubs.users.byUid(1005).uType = "new";
        File crop = new File(Const.transientPath + "cropBuf.jpg");
        try {
            LoginActivity login = openLogin();
            submit(login, "new@example.com", "new123");
            Intent next = shadowOf(login).getNextStartedActivity();
            CompleteUserInfoActivity complete = Robolectric.buildActivity(CompleteUserInfoActivity.class, next).setup().get();
            cropAvatar(complete);
            ((EditText) complete.findViewById(R.id.signatureEdit)).setText("hi");
            complete.findViewById(R.id.submitButton).performClick();
            AppStart.settle();
            // The failed upload is shown as a toast, yet the flow still goes on to MainActivity
            // and the signature is saved.
            assertTrue(ShadowToast.showedToast("上传头像失败!"));
            assertEquals(MainActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
            assertEquals("hi", stubs.users.byUid(1005).sign);
        } finally {
            crop.delete();
            Const.UPLOAD_IMAGE_URL = upload;
            stubs.users.byUid(1005).uType = "new";
        }
    }

    @Test
    public void changingThePasswordMakesTheOldOneFail() throws Exception {
        submit(openLogin(), "tom@example.com", "tom123");
        // After login, the edit screen is built directly rather than opened from the menu.
        Activity edit = Robolectric.buildActivity(UserEditInfoActivity.class).setup().get();
        edit.findViewById(R.id.updataPassword).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        UpdataPasswordActivity change = Robolectric.buildActivity(UpdataPasswordActivity.class, next).setup().get();
        changePassword(change, "tom000", "tom456");
        // A wrong old password is refused with updata_password_wrong.
        assertEquals(change.getString(R.string.updata_password_wrong), ShadowToast.getTextOfLatestToast());
        changePassword(change, "tom123", "tom456");
        assertEquals(change.getString(R.string.updata_password_success), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // quitUser logs out, so the next login checks which password the server now accepts.
        AppEngine.quitUser(main);
        AppStart.settle();
        LoginActivity login = openLogin();
        submit(login, "tom@example.com", "tom123");
        // The old password now fails, and the new one logs in.
        assertEquals(login.getString(R.string.login_password_error), ShadowToast.getTextOfLatestToast());
        submit(login, "tom@example.com", "tom456");
        assertTrue(AppEngine.isLogin());
    }

    @Test
    public void logoutReturnsTheMenuToItsLoggedOutState() throws Exception {
        submit(openLogin(), "mei@example.com", "mei123");
        mainController.pause().resume();
        AppStart.settle();
        assertEquals("小美", text(main.leftMenu, R.id.userName));
        // While logged in, the menu photo moves the menu to the MYINFOACTIVITY position instead of
        // opening login.
        main.leftMenu.findViewById(R.id.userPhoto).performClick();
        AppStart.settle();
        assertEquals(MainActivity.MYINFOACTIVITY, main.leftMenu.getPosition());

        // what the settings' log-out does
        AppEngine.quitUser(main);
        AppStart.settle();
        assertFalse(AppEngine.isLogin());
        assertEquals(main.getString(R.string.def_login), text(main.leftMenu, R.id.userName));
        // Logout clears the menu name, the avatar bitmap and the menu position, and brings
        // NearbyKTVActivity back to the front.
        assertNull(KtvApplication.getInstance().userBitmap);
        assertEquals(0, main.leftMenu.getPosition());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof NearbyKTVActivity);
        // user_table must be empty, so no saved login survives the logout.
        assertTrue(main.getSharedPreferences("user_table", 0).getAll().isEmpty());
        main.leftMenu.findViewById(R.id.userPhoto).performClick();
        // After logout, the menu photo leads to login again.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens My Info from the menu while logged out: the login screen comes instead. */
    private LoginActivity openLogin() {
        main.leftMenu.findViewById(R.id.userPhoto).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The test fails at once if the tap started anything other than login.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** The avatar as the user picks it from the album; the album and the crop are outside the app. */
    private static void cropAvatar(CompleteUserInfoActivity complete) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        complete.findViewById(R.id.userPhoto).performClick();
        // Item 1 of the dialog is the album choice; its result is fed back on the next line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(complete).getNextStartedActivityForResult().intent;
        // The album result carries a media content Uri, and the activity then starts a crop for
        // it.
        shadowOf(complete).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(complete).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // An 8 by 8 JPEG is written where the crop intent's EXTRA_OUTPUT points. The crop result
        // then arrives with no data, so the activity has only that file to go on.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(cropped.getPath()));
        // After this, the file under Const.transientPath exists, which callers either read or
        // delete.
        shadowOf(complete).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /**
     * It fills both fields, presses login and settles, so callers can assert straight afterwards.
     */
    private static void submit(LoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.loginMail)).setText(account);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        AppStart.settle();
    }

    /**
     * The new password goes into both new-password fields, so they always agree, and the outcome
     * depends only on the old password.
     */
    private static void changePassword(UpdataPasswordActivity change, String old, String password) throws Exception {
        ((EditText) change.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) change.findViewById(R.id.newPassword)).setText(password);
        ((EditText) change.findViewById(R.id.newPassword2)).setText(password);
        change.findViewById(R.id.submitButton).performClick();
        AppStart.settle();
    }

    private static String text(android.view.View parent, int id) {
        // The view is looked up by id under parent and cast to TextView; a missing view or a view
        // of another type throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
