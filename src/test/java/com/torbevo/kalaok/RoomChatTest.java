/*
 * Exercises HomeFragmentActivity's room tab and KtvRoomSettingFragmentActivity with uid 1002
 * logged in and bound to room R101 of venue KTV001 on servers from Stubs, started fresh for each
 * test. The chat service replies from other threads, so helpers poll with short sleeps, idle the
 * main looper and advance its clock to fire the tab's repeated fetches. A second account's texts
 * are posted straight to the server over HTTP to check how arriving messages, pulls for earlier
 * pages and screen pauses add rows without duplicates. sendPicture is also used from outside this
 * class.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.browser.photobrowser.BrowserPhotoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.ApiServer;
import com.torbevo.kalaok.stub.RoomChatServices;
import com.torbevo.kalaok.stub.RoomData;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.UserData;
import com.torbevo.kalaok.views.PullToRefreshListView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/**
 * The other version's room tab and its settings screen, with Tom in the stand-in's room 101 of 星光KTV.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    /**
     * A new set per test, so room subjects, themes, coins and chat groups start unchanged in each
     * test.
     */
    private Stubs stubs;

    @Before
    public void tomInRoom101() throws Exception {
        stubs = Stubs.start();
        Channel.ensure();
        AppStart.login(stubs, 1002);
        // Runs after the login, so the bound room belongs to uid 1002's session.
        AppStart.enterRoom(stubs.rooms.room("KTV001", "R101"));
    }

    @After
    public void leave() {
        AppStart.logout();
        // Logs out before stopping, so the session ends while its server still answers.
        stubs.stop();
    }

    @Test
    public void theSettingsSaveANewSubjectCutToTenCharacters() throws Exception {
        KtvRoomSettingFragmentActivity settings = settings();
        EditText subject = (EditText) settings.findViewById(R.id.room_subject);
        // Thirteen characters are typed; the field keeps the first ten.
        subject.setText("周五晚上的K歌派对一起来唱");
        assertEquals("周五晚上的K歌派对一", subject.getText().toString());

        settings.findViewById(R.id.base_header_publish_btn).performClick();
        RoomData.Room r101 = stubs.rooms.room("KTV001", "R101");
        // The save reaches the room record on a server thread, so the record is polled up to 50
        // times 100 ms, about 5 seconds.
        for (int i = 0; i < 50 && !"周五晚上的K歌派对一".equals(r101.subject); i++) {
            Thread.sleep(100);
        }
        AppStart.settle();
        // the screen closes a second after the save
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("周五晚上的K歌派对一", r101.subject);
        assertEquals("周五晚上的K歌派对一", UserSession.room.roomSubject);
        // The finish comes only after the one-second delay advanced just above.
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
        // The choice is kept on the screen even though the purchase went unpaid.
        assertEquals(4, KtvRoomSettingFragmentActivity.getSelectedTheme(settings).getRoomThemeID());

        AppStart.settle();
        settings.findViewById(R.id.base_header_publish_btn).performClick();
        AppStart.settle();
        AppStart.settle();

        // The save is refused for lack of coins: room theme, coin balance of 100 and session theme
        // all stay as before.
        assertEquals("K币不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(RoomData.DEFAULT_THEME, stubs.rooms.room("KTV001", "R101").themeId);
        assertEquals(100, stubs.users.byUid(1002).kCoin);
        assertEquals(RoomData.DEFAULT_THEME, UserSession.room.roomThemeID);
    }

    @Test
    public void theRoomTabShowsTheRoomsChatAndSendsAMessage() throws Exception {
        HomeFragmentActivity home = myBox();
        ListView chat = chatList(home);
        // Waits for the newest seeded text; the older one must be in the list too.
        waitFor(chat, "唱到十二点，下一首是我的");
        assertTrue(RoomHubTest.texts(chat).contains("今晚唱到几点？"));

        EditText input = (EditText) home.findViewById(R.id.fl_chat_container).findViewById(R.id.charge_host_input);
        View send = home.findViewById(R.id.fl_chat_container).findViewById(R.id.charge_host_send);
        // an empty message is not sent
        input.setText("   ");
        send.performClick();
        List<RoomChatServices.Msg> group = stubs.roomChat.groups.get(UserSession.room.groupId);
        // Taken after the blank tap, as the count the one real send must raise by one.
        int before = group.size();
        input.setText("我来了");
        send.performClick();
        waitFor(chat, "我来了");

        RoomChatServices.Msg last = group.get(group.size() - 1);
        assertEquals("我来了", last.message);
        // The stored message records uid 1002 as its sender.
        assertEquals(1002, last.from);
        assertEquals(before + 1, group.size());
    }

    @Test
    public void aTextThatFailedIsSentAgainFromItsRowWhichThenGoes() throws Exception {
        HomeFragmentActivity home = myBox();
        ListView chat = chatList(home);
        waitFor(chat, "唱到十二点，下一首是我的");
        List<RoomChatServices.Msg> group = stubs.roomChat.groups.get(UserSession.room.groupId);
        int before = group.size();
        // the chat service fails this one
        ApiServer.Service sendGroupMsg = stubs.api.service("sendGroupMsg");
        // The send handler is swapped for one replying BAD_REQUEST "busy", and the saved handler
        // is put back once the failed row shows, so the resend reaches the real service.
        stubs.api.register("sendGroupMsg", p -> ApiServer.Reply.error(ApiServer.BAD_REQUEST, "busy"));
        ((EditText) home.findViewById(R.id.fl_chat_container).findViewById(R.id.charge_host_input)).setText("再来一首");
        home.findViewById(R.id.fl_chat_container).findViewById(R.id.charge_host_send).performClick();
        waitFor(chat, "再来一首");
        stubs.api.register("sendGroupMsg", sendGroupMsg);

        failedRow(chat).findViewById(R.id.resend_chat_resend).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // After a successful resend no row shows its resend key.
        assertEquals(null, failedRow(chat));
        String texts = RoomHubTest.texts(chat);
        // First and last index match only when the text appears at most once, so the resent text
        // replaced the failed row instead of adding a second.
        assertEquals(texts.indexOf("再来一首"), texts.lastIndexOf("再来一首"));
        assertTrue(texts.contains("唱到十二点，下一首是我的"));
        assertEquals(before + 1, group.size());
        assertEquals("再来一首", group.get(group.size() - 1).message);
    }

    /** The row whose resend key shows, if any. */
    private static View failedRow(ListView chat) {
        // Builds a fresh view for each adapter position and returns the first whose resend key is
        // visible, or null if none is.
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            View row = chat.getAdapter().getView(i, null, chat);
            View resend = row.findViewById(R.id.resend_chat_resend);
            if (resend != null && resend.getVisibility() == View.VISIBLE) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aPictureFromThePhoneIsSentToTheRoomAndShowsInTheTab() throws Exception {
        View shown = sendPicture(stubs);
        List<RoomChatServices.Msg> group = stubs.roomChat.groups.get(UserSession.room.groupId);
        RoomChatServices.Msg last = group.get(group.size() - 1);
        // A sent picture is stored in the group as a message of subtype "picShow" from uid 1002.
        assertEquals("picShow", last.subtype);
        assertEquals(1002, last.from);
        // the tab shows it as Tom's picture once the chat client fetches it
        assertTrue(shown != null);
    }

    @Test
    public void aLongPressedPictureRowBesideItsImageSavesThatPicture() throws Exception {
        // The returned image view's context is the Home activity it was shown in.
        HomeFragmentActivity home = (HomeFragmentActivity) sendPicture(stubs).getContext();
        List<RoomChatServices.Msg> group = stubs.roomChat.groups.get(UserSession.room.groupId);
        // The message's extra is JSON whose "files" array holds the uploaded file name, compared
        // with the saved photo below.
        String file = JSON.parseObject(group.get(group.size() - 1).extra).getJSONArray("files").getString(0);
        // a message after it: the picture's row is not the last
        ListView chat = chatList(home);
        ((EditText) home.findViewById(R.id.fl_chat_container).findViewById(R.id.charge_host_input)).setText("好听");
        home.findViewById(R.id.fl_chat_container).findViewById(R.id.charge_host_send).performClick();
        waitFor(chat, "好听");

        // the row of the picture just sent, shown at the list's top
        List<Integer> rows = pictureRows(chat);
        // Selecting the last picture row scrolls it to the top, so child 0 on screen is that row.
        chat.setSelection(rows.get(rows.size() - 1));
        AppStart.settle();
        AppStart.longPress(chat.getChildAt(0));
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pic_action_photo));
        List<UserData.Photo> photos = stubs.users.byUid(1002).photos;
        // Saving adds the picture as uid 1002's last photo, with the same file name as the sent
        // message.
        assertEquals(file, photos.get(photos.size() - 1).pic);
    }

    @Test
    public void aTextSaidAsHomeIsCoveredShowsOnceWhenHomeIsBack() throws Exception {
        // The controller is kept so that Home can be paused, stopped and brought back while the
        // text is pending.
        ActivityController<HomeFragmentActivity> screen = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        ListView chat = chatList(myBox(screen));
        waitFor(chat, "今晚唱到几点？");
        // 小美 says it, and before the tab's chat fetches it another page covers Home
        meiSays("等等我");
        screen.pause().stop();
        AppStart.settle();
        screen.restart().resume();
        waitFor(chat, "等等我");
        // the next fetches show it no second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppStart.settle();
        String texts = RoomHubTest.texts(chat);
        assertEquals(texts.indexOf("等等我"), texts.lastIndexOf("等等我"));
    }

    @Test
    public void pulledDownAfterHomeWasCoveredTheChatShowsItsEarlierPage() throws Exception {
        // Twenty texts are sent before the tab opens, so its first page holds the newest and
        // leaves the older seeded text out.
        meiSays(numbered(20));
        ActivityController<HomeFragmentActivity> screen = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        HomeFragmentActivity home = myBox(screen);
        ListView chat = chatList(home);
        waitFor(chat, "第20首");
        assertFalse(RoomHubTest.texts(chat).contains("今晚唱到几点？"));
        screen.pause().stop();
        AppStart.settle();
        screen.restart().resume();
        AppStart.settle();

        chat.setSelection(0);
        // The list is scrolled to the top before the pull, which loads the earlier page holding
        // the seeded text.
        AppStart.pull(chat);
        waitFor(chat, "今晚唱到几点？");
        PullToRefreshListView pulled = (PullToRefreshListView) home.findViewById(R.id.fl_chat_container).findViewById(R.id.refresh_list_view);
        // The pull's header is closed once the earlier page is in.
        assertFalse(pulled.isRefreshing());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aPullAfterNewTextsShowsTheTextsBeforeTheOldestShownEachOnceAboveIt() throws Exception {
        meiSays(numbered(40));
        ListView chat = chatList(myBox());
        waitFor(chat, "第40首");
        // two more come while the chat is open
        meiSays("第41首", "第42首");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(chat, "第42首");
        chat.setSelection(0);
        AppStart.settle();
        // With 40 texts the first page starts at text 21, and 41 and 42 are added below it, so
        // text 21 is the top row.
        assertTrue(shown(chat), shown(chat).startsWith("小美\n第21首\n"));

        AppStart.pull(chat);
        waitFor(chat, "第3首");
        String texts = RoomHubTest.texts(chat);
        // Texts 21 and 22 appear once each, even though the earlier page can hold texts already
        // shown.
        assertEquals(texts.indexOf("\n第21首\n"), texts.lastIndexOf("\n第21首\n"));
        assertEquals(texts.indexOf("\n第22首\n"), texts.lastIndexOf("\n第22首\n"));
        // the earlier page's last text just above it, and the pull's header closed
        assertTrue(shown(chat), shown(chat).contains("\n第20首\n小美\n第21首\n"));
        assertFalse(((PullToRefreshListView) chat.getParent()).isRefreshing());
    }

    /** The texts of the rows on screen, from the top. */
    private static String shown(ListView chat) {
        // Unlike the whole adapter, only the child views laid out on screen are read, top row
        // first.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < chat.getChildCount(); i++) {
            texts.append(RoomHubTest.texts(chat.getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void aTextSaidBeforeMyBoxIsShownAgainShowsOnce() throws Exception {
        HomeFragmentActivity home = myBox();
        ListView chat = chatList(home);
        waitFor(chat, "今晚唱到几点？");
        meiSays("等等我");
        // the left menu's Talent list, then My box again
        ListView left = (ListView) home.findViewById(R.id.left_menu_list);
        // Item 1 leaves the room tab; item 2 opens it again, as in myBox.
        left.performItemClick(left.getAdapter().getView(1, null, left), 1, 1);
        AppStart.settle();
        left.performItemClick(left.getAdapter().getView(2, null, left), 2, 2);
        waitFor(chat, "等等我");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppStart.settle();
        String texts = RoomHubTest.texts(chat);
        assertEquals(texts.indexOf("等等我"), texts.lastIndexOf("等等我"));
    }

    /** 第1首 to 第n首. */
    private static String[] numbered(int n) {
        // Worked example: n = 3 gives 第1首, 第2首 and 第3首.
        String[] texts = new String[n];
        for (int i = 0; i < n; i++) {
            texts[i] = "第" + (i + 1) + "首";
        }
        return texts;
    }

    /** 小美, logged in on her own phone, says each text in room 101's chat through the stand-in's API. */
    private void meiSays(String... texts) throws Exception {
        // The login reply's "body" field is itself a JSON string, which holds the utoken.
        String mei = JSON.parseObject(api("service=login&account=mei@example.com&password=mei123")).getString("body");
        String token = JSON.parseObject(mei).getString("utoken");
        for (String text : texts) {
            // Each text is URL-encoded into the form, so the characters of a text reach the server
            // as typed.
            api("service=sendGroupMsg&uid=1003&utoken=" + token + "&groupId=" + UserSession.room.groupId
                    + "&message=" + URLEncoder.encode(text, "UTF-8"));
        }
    }

    private String api(String form) throws Exception {
        // setDoOutput makes the request a POST; the form goes out as UTF-8 and the whole reply is
        // read back.
        HttpURLConnection post = (HttpURLConnection) new URL(stubs.api.address() + "/api").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection throws an IOException when reading the body of an error status, so a
        // failed call stops the test.
        return new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Tom sends a picture from the phone to his room from its tab, the phone's album covering Home
     * meanwhile: its view in the tab's chat, null when not shown.
     */
    static View sendPicture(Stubs stubs) throws Exception {
        ActivityController<HomeFragmentActivity> screen = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        HomeFragmentActivity home = myBox(screen);
        ListView chat = chatList(home);
        waitFor(chat, "今晚唱到几点？");
        MvTemplateTest.pictures(1);
        List<RoomChatServices.Msg> group = stubs.roomChat.groups.get(UserSession.room.groupId);
        // Group size and picture-row count before the send, to tell the new message and row apart.
        int sent = group.size();
        int shown = pictureRows(chat).size();

        home.findViewById(R.id.tv_room_photo).performClick();
        // Home is stopped while the photo browser is open, as if the album covered it.
        screen.pause().stop();
        Intent album = shadowOf(home).getNextStartedActivityForResult().intent;
        BrowserPhotoActivity browser = Robolectric.buildActivity(BrowserPhotoActivity.class, album).setup().get();
        GridView phone = (GridView) browser.findViewById(R.id.browser_photo_grid);
        phone.performItemClick(null, 0, 0);
        // Restarted before the result is delivered and resumed after it, in the order a returning
        // activity gets them.
        screen.restart();
        shadowOf(home).receiveResult(album, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        screen.resume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits up to 5 seconds for the upload to reach the group on a server thread.
        for (int i = 0; i < 50 && group.size() == sent; i++) {
            Thread.sleep(100);
            AppStart.settle();
        }
        // Up to 30 rounds, each advancing the looper clock by a second so the tab's fetches run,
        // until more picture rows show than before.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            List<Integer> rows = pictureRows(chat);
            if (rows.size() > shown) {
                return chat.getAdapter().getView(rows.get(rows.size() - 1), null, chat).findViewById(R.id.pic_chat_imgbtn_plain);
            }
        }
        // Null when no new picture row showed within the rounds.
        return null;
    }

    /** The positions of the chat's rows that show a picture. */
    private static List<Integer> pictureRows(ListView chat) {
        List<Integer> rows = new ArrayList<>();
        for (int r = 0; r < chat.getAdapter().getCount(); r++) {
            // A row counts as a picture row when a fresh view for it holds pic_chat_imgbtn_plain.
            if (chat.getAdapter().getView(r, null, chat).findViewById(R.id.pic_chat_imgbtn_plain) != null) {
                rows.add(r);
            }
        }
        return rows;
    }

    @Test
    public void aSubjectChangeFromTheStandInUpdatesTheRoomTab() throws Exception {
        HomeFragmentActivity home = myBox();
        waitFor(chatList(home), "今晚唱到几点？");
        JSONObject subject = new JSONObject();
        subject.put("roomSubject", "今晚不醉不归");
        // The server pushes a changeSubject command carrying the new subject to the room.
        stubs.roomChat.command(stubs.rooms.room("KTV001", "R101"), "changeSubject", subject);

        // the chat client looks for news while the tab is open
        TextView title = (TextView) home.findViewById(R.id.box_room_container).findViewById(R.id.title_text);
        // Up to 30 rounds, each advancing the looper by a second, until the title shows the pushed
        // subject.
        for (int i = 0; i < 30 && !"今晚不醉不归".equals(title.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("今晚不醉不归", title.getText().toString());
        assertEquals("今晚不醉不归", UserSession.room.roomSubject);
    }

    private static HomeFragmentActivity myBox() throws Exception {
        return myBox(Robolectric.buildActivity(HomeFragmentActivity.class).setup());
    }

    private static HomeFragmentActivity myBox(ActivityController<HomeFragmentActivity> screen) throws Exception {
        HomeFragmentActivity home = screen.get();
        AppStart.settle();
        ListView left = (ListView) home.findViewById(R.id.left_menu_list);
        // Left menu item 2 is My box, which opens the room tab with its chat.
        left.performItemClick(left.getAdapter().getView(2, null, left), 2, 2);
        AppStart.settle();
        return home;
    }

    private static ListView chatList(HomeFragmentActivity home) {
        // The chat's ListView carries android.R.id.list inside fl_chat_container.
        return (ListView) home.findViewById(R.id.fl_chat_container).findViewById(android.R.id.list);
    }

    private static void waitFor(ListView list, String text) throws Exception {
        // Polls up to 50 times, 100 ms apart, idling the main looper each time so replies from
        // other threads reach the adapter.
        for (int i = 0; i < 50 && !RoomHubTest.texts(list).contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On failure the message lists every text the list held.
        assertTrue(RoomHubTest.texts(list), RoomHubTest.texts(list).contains(text));
    }

    /** The room tab's title (the room's subject) opens the settings. */
    private static KtvRoomSettingFragmentActivity settings() throws Exception {
        HomeFragmentActivity home = myBox();
        home.findViewById(R.id.box_room_container).findViewById(R.id.title_text).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The class is checked before building, so a wrong screen fails here and not later.
        assertEquals(KtvRoomSettingFragmentActivity.class.getName(), next.getComponent().getClassName());
        KtvRoomSettingFragmentActivity settings = Robolectric.buildActivity(KtvRoomSettingFragmentActivity.class, next)
                .setup().get();
        AppStart.settle();
        return settings;
    }
}
