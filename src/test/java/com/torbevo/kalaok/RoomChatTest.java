package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;
import com.torbevo.kalaok.entitys.RoomInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.RoomData;
import com.torbevo.kalaok.stub.Stubs;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/**
 * The other version's room tab and its settings screen, with Tom in the stand-in's room 101 of 星光KTV.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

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
    public void tomInRoom101() {
        Channel.ensure();
        stubs.users.byUid(1002).utoken = "token-1002";
        UserInfo tom = new UserInfo();
        tom.uid = 1002;
        tom.utoken = "token-1002";
        tom.username = "Tom";
        UserSession.setUserInfo(tom);
        RoomInfo room = new RoomInfo();
        room.ktvCode = "KTV001";
        room.roomCode = "R101";
        room.ktvName = "星光KTV";
        room.roomThemeID = RoomData.DEFAULT_THEME;
        UserSession.room = room;
        UserSession.roomInfo = room;
        UserSession.currentRoom = room;
    }

    @After
    public void leave() {
        UserSession.clearRoom();
        UserSession.setUserInfo(null);
    }

    @Test
    public void theSettingsSaveANewSubjectCutToTenCharacters() throws Exception {
        KtvRoomSettingFragmentActivity settings = settings();
        EditText subject = (EditText) settings.findViewById(R.id.room_subject);
        subject.setText("周五晚上的K歌派对一起来唱");
        assertEquals("周五晚上的K歌派对一", subject.getText().toString());

        settings.findViewById(R.id.base_header_publish_btn).performClick();
        RoomData.Room r101 = stubs.rooms.room("KTV001", "R101");
        for (int i = 0; i < 50 && !"周五晚上的K歌派对一".equals(r101.subject); i++) {
            Thread.sleep(100);
        }
        AppStart.settle();
        // the screen closes a second after the save
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("周五晚上的K歌派对一", r101.subject);
        assertEquals("周五晚上的K歌派对一", UserSession.room.roomSubject);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aThemeTomCannotPayForStaysUnpaid() throws Exception {
        KtvRoomSettingFragmentActivity settings = settings();
        GridView grid = ((PullToRefreshGridView) settings.findViewById(R.id.commonGridView)).getRefreshableView();
        assertEquals(4, grid.getAdapter().getCount());
        // the palace costs 300 K coins; Tom has 100
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, KtvRoomSettingFragmentActivity.getSelectedTheme(settings).getRoomThemeID());

        AppStart.settle();
        settings.findViewById(R.id.base_header_publish_btn).performClick();
        AppStart.settle();
        AppStart.settle();

        assertEquals("K币不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(RoomData.DEFAULT_THEME, stubs.rooms.room("KTV001", "R101").themeId);
        assertEquals(100, stubs.users.byUid(1002).kCoin);
        assertEquals(RoomData.DEFAULT_THEME, UserSession.room.roomThemeID);
    }

    private static KtvRoomSettingFragmentActivity settings() throws Exception {
        KtvRoomSettingFragmentActivity settings = Robolectric.buildActivity(KtvRoomSettingFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KtvRoomSettingFragmentActivity.class)).setup().get();
        AppStart.settle();
        return settings;
    }
}
