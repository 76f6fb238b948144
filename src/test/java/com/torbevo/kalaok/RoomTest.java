/*
 * Robolectric tests for entering a room by scanned QR code or typed number, the room screen's
 * pages, the invite QR code, leaving, user profiles and song polling, all against stub servers as
 * uid 1001. The camera is replaced by a PNG file whose path is stored in the system property
 * CameraManager.SETTING; qrPicture draws that file with ZXing. Activities that the app starts are
 * taken one by one from the application's queue with next() and built with start(). The room
 * screen runs inside MainActivity's LocalActivityManager. Native graphics mode gives bitmaps real
 * pixels, so QR codes can be encoded and decoded.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torbevo.kalaok.activitys.ComeIntoRoomFailActivity;
import com.torbevo.kalaok.activitys.EnterCompActivity;
import com.torbevo.kalaok.activitys.InputRoomNumberActivity;
import com.torbevo.kalaok.activitys.InviteUserActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.NearbyKTVActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.torbevo.kalaok.activitys.UserInfoActivity;
import com.torbevo.kalaok.activitys.WelcomeActivity;
import com.torbevo.kalaok.stub.RoomData;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.UserData;
import com.torbevo.kalaok.utils.BaseData;
import com.zxing.camera.CameraManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Entering a room by its QR code (the camera is a picture, made here) or its number, the room
 * screen, inviting and leaving, as Lily (uid 1001), logged in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomTest {

    /**
     * Shared by every test in the class; started once and stopped after the last test.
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

    /** Lily logged in on the login screen, with no song or camera picture left from another test. */
    @Before
    public void logIn() throws Exception {
        AppStart.login(stubs, 1001);
        BaseData.nowSingerInfo = null;
        System.clearProperty(CameraManager.SETTING);
    }

    @Test
    public void scanningARoomsQrCodeOpensTheRoomWithItsSongAndUsers() throws Exception {
        // The first stub room; the head of its queue is the song being sung.
        RoomData.Room room = stubs.rooms.rooms.get(0);
        EnterCompActivity page = enterRoom(startMain(), room);

        // pageWith finds whichever ViewPager child holds the view, so the test does not depend on
        // page order.
        View singing = pageWith(page, R.id.sing_name);
        assertEquals(room.queue.get(0).songName, text(singing, R.id.sing_name));
        assertEquals(room.queue.get(0).user.username, text(singing, R.id.nametv));
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppStart.settle();
        ListView users = (ListView) page.findViewById(R.id.userslistview);
        assertEquals(3, users.getAdapter().getCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Each name is followed by a comma, so a contains check cannot match a name as the
            // prefix of a longer one.
            names.append(text(users.getAdapter().getView(i, null, users), R.id.nametv)).append(',');
        }
        // Tom sings, 小美 waits, and Lily came in by scanning
        assertTrue(names.toString(), names.toString().contains("Tom,") && names.toString().contains("小美,")
                && names.toString().contains("Lily,"));
    }

    @Test
    public void aQrCodeOfNoRoomShowsTheFailureScreen() throws Exception {
        MainActivity main = startMain();
        camera(qrPicture("KTV999-R99901"));
        main.findViewById(R.id.enterKtvButton).performClick();
        // The scan screen reads the picture, and settling lets the room lookup finish.
        TwoDimensionalCodeActivity scan = start(next());
        AppStart.settle();
        // The failure screen is the activity started after the scan screen.
        ComeIntoRoomFailActivity fail = start(next());
        assertEquals(fail.getString(R.string.come_into_room_fail_no_room), text(fail.getWindow().getDecorView(), R.id.failTV));
        assertTrue(scan.isFinishing());
        // No room info is kept after a failed lookup.
        assertNull(BaseData.roomInfo);
    }

    @Test
    public void typingTheRoomNumberEntersTheRoomAsScanningDoes() throws Exception {
        RoomData.Room room = stubs.rooms.rooms.get(1);
        MainActivity main = startMain();
        main.findViewById(R.id.enterKtvButton).performClick();
        TwoDimensionalCodeActivity scan = start(next());
        // The scan screen's manual-entry key opens the number screen.
        scan.findViewById(R.id.comeIntoInputNumber).performClick();
        InputRoomNumberActivity input = start(next());
        EditText number = (EditText) input.findViewById(R.id.numberET);
        number.setText(room.roomNo);
        // Submits the number as the keyboard's Go action would, with no button involved.
        number.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.settle();

        assertTrue(input.isFinishing());
        // The room page becomes the current activity in main's local activity manager; it is not
        // read from the started-activity queue.
        EnterCompActivity page = (EnterCompActivity) main.getLocalActivityManager().getCurrentActivity();
        assertEquals(room.queue.get(0).songName, text(pageWith(page, R.id.sing_name), R.id.sing_name));
    }

    @Test
    public void theInviteScreenShowsAQrCodeOfTheRoom() throws Exception {
        RoomData.Room room = stubs.rooms.rooms.get(0);
        EnterCompActivity page = enterRoom(startMain(), room);
        page.findViewById(R.id.invite).performClick();
        InviteUserActivity invite = start(next());

        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.two_code)).getDrawable()).getBitmap();
        // getPixels fills a row-major ARGB array with the bitmap's width as stride, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must end with "?" followed by the room's code.
        assertTrue(text, text.endsWith("?" + room.qrcode));
    }

    @Test
    public void quittingTheRoomLeavesItAndReturnsToTheNearbyKtvPage() throws Exception {
        RoomData.Room room = stubs.rooms.rooms.get(0);
        MainActivity main = startMain();
        enterRoom(main, room);
        // Entering by scan adds this user to the stub room's users.
        assertTrue(room.users.contains(stubs.users.byUid(1001)));

        // The right button asks for confirmation before the room is left.
        main.findViewById(R.id.rightButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof NearbyKTVActivity);
        assertNull(BaseData.roomInfo);
        // Leaving also removes the user from the stub room.
        assertFalse(room.users.contains(stubs.users.byUid(1001)));
    }

    @Test
    public void aRoomUsersProfileShowsPhotosAndFootmarksAndFollowToggles() throws Exception {
        RoomData.Room room = stubs.rooms.rooms.get(0);
        EnterCompActivity page = enterRoom(startMain(), room);
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppStart.settle();
        ListView users = (ListView) page.findViewById(R.id.userslistview);
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            View row = users.getAdapter().getView(i, null, users);
            if ("小美".equals(text(row, R.id.nametv))) {
                // Clicks only the row whose name matches; next() then returns the profile intent.
                row.performClick();
            }
        }
        UserInfoActivity profile = start(next());
        AppStart.settle();

        UserData.User mei = stubs.users.byUid(1003);
        assertEquals("小美", text(profile.getWindow().getDecorView(), R.id.nametv));
        GridView photos = (GridView) profile.findViewById(R.id.gridview);
        assertEquals(mei.photos.size(), photos.getAdapter().getCount());
        // the pictures come at the grid's own size (150 pixels), so the scaling keeps each as it came
        for (int i = 0; i < photos.getAdapter().getCount(); i++) {
            ImageView photo = (ImageView) photos.getAdapter().getView(i, null, photos).findViewById(R.id.ItemImage);
            assertFalse(((BitmapDrawable) photo.getDrawable()).getBitmap().isRecycled());
        }
        ListView footMarks = (ListView) profile.findViewById(R.id.listview);
        // Counts the footmark rows without headers and footers and compares them with the stub's
        // list for uid 1003.
        assertEquals(stubs.rooms.footMarksOf(1003).size(),
                footMarks.getAdapter().getCount() - footMarks.getHeaderViewsCount() - footMarks.getFooterViewsCount());
        // Reads the follow state before the click, so the check holds whichever way the stub
        // starts; the click toggles it.
        boolean followed = stubs.users.byUid(1001).follows.contains(1003);
        profile.findViewById(R.id.attentionButton).performClick();
        AppStart.settle();
        assertEquals(!followed, stubs.users.byUid(1001).follows.contains(1003));
    }

    @Test
    public void theRoomScreenPicksUpTheNextSongWithinItsTenSecondPoll() throws Exception {
        RoomData.Room room = stubs.rooms.rooms.get(0);
        EnterCompActivity page = enterRoom(startMain(), room);
        // Moves the stub room's queue on, so a new song is at its head.
        stubs.rooms.nextSong(room);
        // Advances the main looper's clock by ten seconds and runs the delayed posts that fall
        // due, including the screen's poll, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppStart.settle();
        assertEquals(room.queue.get(0).songName, text(pageWith(page, R.id.sing_name), R.id.sing_name));
    }

    private static EnterCompActivity enterRoom(MainActivity main, RoomData.Room room) throws Exception {
        camera(qrPicture(room.qrcode));
        main.findViewById(R.id.enterKtvButton).performClick();
        TwoDimensionalCodeActivity scan = start(next());
        AppStart.settle();
        // The scan screen finishing shows that the code was accepted.
        assertTrue(scan.isFinishing());
        return (EnterCompActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    private static MainActivity startMain() throws Exception {
        Host.prepare();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen starts main; its intent is read from the welcome activity's shadow.
        MainActivity main = start(shadowOf(welcome).getNextStartedActivity());
        AppStart.settle();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component name. T is an unchecked cast, so a wrong
            // type fails as a ClassCastException at the call site.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError and fails the test.
            throw new AssertionError(e);
        }
    }

    private static Intent next() {
        // Reads the application's queue, so activities started from any context appear. Each call
        // takes one intent and returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Points the camera at the picture. */
    private static void camera(File picture) {
        System.setProperty(CameraManager.SETTING, picture.getPath());
    }

    private static File qrPicture(String text) throws Exception {
        // A 240 by 240 matrix; each set bit becomes a black pixel and each clear bit a white one.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("room-qr", ".png");
        // The picture is deleted when the JVM exits.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and its quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The room screen's page that holds the view. */
    private static View pageWith(EnterCompActivity page, int id) {
        ViewGroup pager = (ViewGroup) page.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Returns the first page that contains the id.
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds " + id);
    }

    private static String text(View parent, int id) {
        // Fails with a NullPointerException if the id is absent, and with a ClassCastException if
        // the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
