/*
 * Drives the room's song picker and its tab pages in Robolectric against stub servers that start
 * once for the class, and checks the texts the lists show. Each test enters a room with openHost
 * and switches pages with tab, which returns the host's current embedded activity. When a page
 * starts another activity, started builds that activity from the intent the shadow recorded.
 * AppStart.settle comes after the clicks, searches and starts whose results are then asserted, so
 * replies have reached the lists before rows reads one text view per data row.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.ui.RecognizerDialog;
import com.torbevo.kalaok.activitys.NowSongListActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.SearchSingerActivity;
import com.torbevo.kalaok.activitys.SelectSongHostActivity;
import com.torbevo.kalaok.activitys.SelectSongScoreActivity;
import com.torbevo.kalaok.activitys.SelectSongVoiceActivity;
import com.torbevo.kalaok.activitys.SingerSelectSongActivity;
import com.torbevo.kalaok.activitys.SongListBySingerActivity;
import com.torbevo.kalaok.activitys.TabSongSearchActivity;
import com.torbevo.kalaok.activitys.TopicDetailActivity;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.utils.BaseData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picking songs in a bound room (SelectSongHostActivity and its tabs) and the room's queue. */
@RunWith(RobolectricTestRunner.class)
public class SelectSongTest {

    /**
     * Shared by every test of the class: servers fills it before the first test and stopClass
     * stops it after the last, so tests see one server and the data earlier tests left in it.
     */
    private static Stubs stubs;

    @BeforeClass
    public static void servers() throws Exception {
        // Stubs.start may throw, and a failure here fails the whole class before any test runs.
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
        // the room entered by openHost, so that later test classes start outside a room
        BaseData.clearRoom();
    }

    @Test
    public void textSearchListsMatchingSongsAndSaysSoWhenNothingMatches() throws Exception {
        TabSongSearchActivity page = tab(openHost("R301"), R.id.selectSearch);
        // The same ListView is read after both searches, so the second assertion checks that this
        // list emptied, not some new one.
        ListView results = (ListView) page.findViewById(R.id.searchListView);

        search(page, "小雨");
        // by name (小雨点) and by singer (李小雨)
        assertEquals(Arrays.asList("小雨点", "月光下的舞", "爱如潮汐"), rows(results, R.id.content));

        // This extra click uses the same button that search clicks to send the query. The second
        // search must then leave zero rows and the not-found toast.
        page.findViewById(R.id.cancelButton).performClick();
        search(page, "没有这首歌");
        assertEquals(0, results.getCount());
        // showedToast looks at every toast shown so far in the test, not only the latest.
        assertTrue(ShadowToast.showedToast("未找到你想要的!"));
    }

    @Test
    public void singerPickedByLetterListsTheSingersSongs() throws Exception {
        SingerSelectSongActivity singers = tab(openHost("R301"), R.id.selectSong);
        // The header's click starts the letter page. started then builds that page from the
        // recorded intent, and settle lets its first request answer.
        chineseMenHeader(singers).performClick();
        SearchSingerActivity byLetter = (SearchSingerActivity) started(singers);
        AppStart.settle();

        ViewGroup letters = (ViewGroup) byLetter.findViewById(R.id.letter_search_singer);
        // a letter tapped while the one before still loads takes its place
        letters.getChildAt('Z' - 'A').performClick();
        // There is no settle between the two taps, so the request for Z (index 25) is still
        // pending when L (index 11) is tapped. The list must then show only the singers for L.
        letters.getChildAt('L' - 'A').performClick();
        AppStart.settle();
        ListView list = (ListView) byLetter.findViewById(R.id.listview);
        assertEquals(Arrays.asList("林一凡"), rows(list, R.id.musicName));

        // Row 0 of the singer list opens that singer's song list, which started builds from the
        // intent.
        click(list, 0);
        SongListBySingerActivity songs = (SongListBySingerActivity) started(byLetter);
        AppStart.settle();
        assertEquals(Arrays.asList("晴天之后", "月亮代表我", "远方的风"),
                rows((ListView) songs.findViewById(R.id.listView), R.id.content));
    }

    @Test
    public void scoreTabListsTheSingersWithScoredSongs() throws Exception {
        SelectSongScoreActivity page = tab(openHost("R301"), R.id.selectScore);
        ListView list = (ListView) page.findViewById(R.id.song_score_listView);
        List<String> singers = rows(list, R.id.musicName);
        // Ten rows on the first load, with the singer later matched by the search at the top.
        assertEquals(10, singers.size());
        assertEquals("林一凡", singers.get(0));
        EditText search = (EditText) page.findViewById(R.id.song_score_search);
        search.setText("林");
        // Sends the keyboard's search action to the field instead of clicking a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();
        assertEquals(Arrays.asList("林一凡"), rows(list, R.id.musicName));
        click(list, 0);
        SongListBySingerActivity songs = (SongListBySingerActivity) started(page);
        AppStart.settle();
        // Reached from this tab, the same singer shows two of the three songs that the letter path
        // lists.
        assertEquals(Arrays.asList("晴天之后", "月亮代表我"), rows((ListView) songs.findViewById(R.id.listView), R.id.content));
    }

    @Test
    public void topicListsItsSongs() throws Exception {
        TabSongSearchActivity page = tab(openHost("R301"), R.id.selectSearch);
        // The first gallery item opens its topic page, whose title and songs come from the reply
        // after settle.
        click((AdapterView<?>) page.findViewById(R.id.gallery), 0);
        TopicDetailActivity topic = (TopicDetailActivity) started(page);
        AppStart.settle();
        assertEquals("经典情歌", ((TextView) topic.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("月亮代表我", "爱的回声", "月光下的舞", "爱如潮汐", "蝴蝶飞过", "Moonlight"),
                rows((ListView) topic.findViewById(R.id.listView), R.id.content));
    }

    @Test
    public void voiceTabSearchesThePhraseHeard() throws Exception {
        // The recognizer dialog takes the phrase it reports from this system property, here with a
        // trailing full stop.
        System.setProperty(RecognizerDialog.PHRASE_PROPERTY, "moon。");
        try {
            SelectSongVoiceActivity page = tab(openHost("R301"), R.id.selectVoice);
            page.findViewById(R.id.voiceButton).performClick();
            AppStart.settle();
            assertEquals(Arrays.asList("Moonlight", "Falling Stars", "Sweet Rain"),
                    rows((ListView) page.findViewById(R.id.listView), R.id.content));
        } finally {
            // Cleared even when an assertion fails, so later tests never see a phrase.
            System.clearProperty(RecognizerDialog.PHRASE_PROPERTY);
        }
    }

    @Test
    public void twoOrderedSongsJoinTheRoomsQueueAfterTheSongSungNow() throws Exception {
        // Logs user 1001 in first; the other tests of this class pick songs without a session.
        AppStart.login(stubs, 1001);
        // 星光KTV's room 101, where Tom sings and 小美 waits
        SelectSongHostActivity host = openHost("KTV001", "R101");
        TabSongSearchActivity page = tab(host, R.id.selectSearch);
        search(page, "小雨");
        ListView results = (ListView) page.findViewById(R.id.searchListView);
        // The search gives the same three rows as in the first test. Position 2 is ordered first
        // and position 0 second, and that click order is the order the two songs join the queue.
        click(results, 2);
        AppStart.settle();
        // The toast is read before the second order, so it belongs to the first one.
        assertEquals("Song ordered", ShadowToast.getTextOfLatestToast());
        click(results, 0);
        AppStart.settle();

        // The right button brings the room's queue page into the host.
        host.findViewById(R.id.rightButton).performClick();
        AppStart.settle();
        // Moves the main looper's clock on one second, so tasks posted with a delay up to then run
        // before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, host.findViewById(R.id.nowSongView).getVisibility());
        // The host keeps the queue page under its class name, so the page is looked up by that
        // name and not taken as the current activity.
        Activity queue = host.getLocalActivityManager().getActivity(NowSongListActivity.class.getName());
        assertEquals(Arrays.asList("夜空中的光", "海边的约定", "爱如潮汐", "小雨点"),
                rows((ListView) queue.findViewById(R.id.listView), R.id.musicName));
        // Four songs: the two already queued in the room plus the two ordered above.
        assertEquals("已点歌曲共4首", ((TextView) queue.findViewById(R.id.songCount)).getText().toString());
        assertEquals("当前演唱:Tom", ((TextView) queue.findViewById(R.id.songName)).getText().toString());
    }

    /** Enters an empty room of the stand-in (欢唱时光KTV) by its number, and opens the song picker. */
    private static SelectSongHostActivity openHost(String roomCode) throws Exception {
        return openHost("KTV003", roomCode);
    }

    private static SelectSongHostActivity openHost(String ktvCode, String roomCode) throws Exception {
        // Host.prepare runs before entering the room, and both run before the host is built, so
        // the host starts already bound to that room.
        Host.prepare();
        // Looks the room up in the stub's room data by both the venue code and the room code.
        AppStart.enterRoom(stubs.rooms.room(ktvCode, roomCode));
        return Robolectric.buildActivity(SelectSongHostActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T tab(SelectSongHostActivity host, int tabButton) throws Exception {
        // A tab page is only current after the click and the settle. The unchecked cast throws at
        // the caller if the page is of another type.
        host.findViewById(tabButton).performClick();
        AppStart.settle();
        return (T) host.getLocalActivityManager().getCurrentActivity();
    }

    private static void search(Activity page, String text) throws Exception {
        ((EditText) page.findViewById(R.id.searchEdit)).setText(text);
        // On these pages the cancel button is what sends the typed query.
        page.findViewById(R.id.cancelButton).performClick();
        AppStart.settle();
    }

    /** The 华语 page's "male singers" picture, once its recommendSinger reply has set it up. */
    private static View chineseMenHeader(Activity singers) {
        ViewPager pager = (ViewPager) singers.findViewById(R.id.viewpager);
        // Each pager child holds a list whose first row carries the singer-kind pictures. Only the
        // page whose picture is tagged "男歌手" is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.listview);
            View men = list.getAdapter().getView(0, null, list).findViewById(R.id.singer_men);
            if ("男歌手".equals(men.getTag())) {
                return men;
            }
        }
        // No page carried the tag, so the replies that fill the pages have not come in.
        throw new AssertionError("no singer kinds loaded");
    }

    /**
     * Starts the activity that from asked for. Its first layout comes before onResume sends its
     * request, as the first frame on a device comes before the reply: the pages add rows on the
     * worker thread and tell the list on the main thread (NetServers' result and resultUI).
     */
    @SuppressWarnings("unchecked")
    private static Activity started(Activity from) throws Exception {
        // getNextStartedActivity hands out each recorded intent once, so every start can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Builds the lifecycle step by step as the comment above describes. No settle happens
        // here, so callers settle before reading rows.
        return Robolectric.buildActivity(cls, intent).create().start().postCreate(null).visible().resume().get();
    }

    private static void click(AdapterView<?> list, int position) {
        // Builds the row view fresh and passes the position as the row id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The text of one view in every row, without headers and footers. */
    private static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // With 5 items, 1 header and 1 footer, end is 4 and the loop reads indices 1 to 3.
        int end = list.getCount() - list.getFooterViewsCount();
        for (int i = list.getHeaderViewsCount(); i < end; i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
