/*
 * Robolectric tests that drive the home activity's song-picking pages against local stub servers,
 * with user 1002 logged in and entered into room R301 of KTV003 before each test and logged out
 * after it. Each test builds a fresh HomeFragmentActivity and reaches a page in one of two ways:
 * through the ordered tab's choose-song key, or by putting a page straight into the
 * ContainerFragment. It then acts on views and calls AppStart.settle, so that pending work
 * finishes before anything is asserted. List contents are read row by row through each adapter
 * with rows, while room queues, favourites and player state are checked directly in the stubs'
 * song data. The stubs are static and shared by every test, so the three tests that rely on user
 * 1002's favourites clear them first.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.SingHistoryFragmentActivity;
import com.iflytek.ui.custommv.CustomMVMainActivity;
import com.iflytek.ui.custommv.CustomMVSearchSongActivity;
import com.iflytek.ui.custommv.CustomMVSelectedActivity;
import com.iflytek.ui.fragment.AlreadyPointFragment;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.picksong.SearchSingerFragment;
import com.iflytek.ui.picksong.BaseSongTitleFragment;
import com.iflytek.ui.picksong.SingerSelectSongFragment;
import com.iflytek.ui.picksong.SongFavoriteFragment;
import com.iflytek.ui.picksong.SongSearchFragment;
import com.iflytek.ui.picksong.TopicDetailFragment;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.SongData;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UserSession;

/**
 * The other version's song picking, from HomeFragmentActivity as Android opens it, with Tom logged
 * in and in an empty room of the stand-in (欢唱时光KTV, room 301): its pages stand in the home
 * screen's page container (ContainerFragment), as the pages put one another there.
 */
@RunWith(RobolectricTestRunner.class)
public class PickSongTest {

    /**
     * Started once for the whole class and stopped once after it, so rooms, queues and favourites
     * changed by one test stay changed for the tests that follow.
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

    /**
     * Runs before every test, in this order: prepare the channel, log in as user 1002, then enter
     * room R301.
     */
    @Before
    public void tomInRoom301() throws Exception {
        Channel.ensure();
        AppStart.login(stubs, 1002);
        enter("R301");
    }

    @After
    public void leave() {
        AppStart.logout();
    }

    /** Enters the room of 欢唱时光KTV by its number, as a user does. */
    private static void enter(String roomCode) throws Exception {
        // Looks the room up in the stubs' room registry under the KTV003 code and enters it as the
        // current room of the session.
        AppStart.enterRoom(stubs.rooms.room("KTV003", roomCode));
    }

    @Test
    public void aTextSearchListsSingersThenSongsAndAnEmptySearchSendsNothing() throws Exception {
        HomeFragmentActivity home = home();
        ContainerFragment picker = picker(home);
        // The singer page's right title key opens the search page, which then becomes the
        // container's top page.
        top(picker).getView().findViewById(R.id.title_btn_right).performClick();
        SongSearchFragment search = (SongSearchFragment) top(picker);

        search.searchInput.setText("小雨");
        // Calling onEditorAction with IME_ACTION_SEARCH starts the search the way the keyboard's
        // search key would.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();
        // Matching singers come first and then matching songs, all of them in the same titleText
        // view of their rows.
        assertEquals(Arrays.asList("李小雨", "小雨点", "月光下的舞", "爱如潮汐"), rows(search.resultList, R.id.titleText));

        // an empty search sends nothing: the list goes back to the searches made before
        search.searchInput.setText("");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();
        // History rows use text_title instead of titleText, and they end with a row that clears
        // the history.
        assertEquals(Arrays.asList("小雨", "Clear the search history"), rows(search.resultList, R.id.text_title));
    }

    @Test
    public void theVoicePageSearchesThePhraseHeard() throws Exception {
        // RecognizerDialog hands back this phrase as the heard text; it is set before the page
        // opens and cleared in finally, so no later test hears it.
        System.setProperty(RecognizerDialog.PHRASE_PROPERTY, "moon。");
        try {
            HomeFragmentActivity home = home();
            ContainerFragment picker = picker(home);
            top(picker).getView().findViewById(R.id.title_btn_right).performClick();
            ((SongSearchFragment) top(picker)).rightButton.performClick();
            Fragment voice = top(picker);
            // Tapping the mic starts recognition, and the search results are listed in the chat
            // list below.
            voice.getView().findViewById(R.id.ivMic).performClick();
            AppStart.settle();
            assertEquals(Arrays.asList("Clara Moon", "Moonlight", "Falling Stars", "Sweet Rain"),
                    rows((ListView) voice.getView().findViewById(R.id.lvChatMsg), R.id.titleText));
        } finally {
            System.clearProperty(RecognizerDialog.PHRASE_PROPERTY);
        }
    }

    @Test
    public void aTopicListsItsSongs() throws Exception {
        HomeFragmentActivity home = home();
        // The topic page is put straight into the container as its first page, with topic id 1 and
        // its name as arguments.
        ContainerFragment picker = container(home, topic(1, "经典情歌"));
        assertEquals(Arrays.asList("月亮代表我", "爱的回声", "月光下的舞", "爱如潮汐", "蝴蝶飞过", "Moonlight"),
                rows((ListView) top(picker).getView().findViewById(R.id.song_list), R.id.method_after_music_menu_list_tv_title));
    }

    @Test
    public void aSongsSingHistoryListsWhoSangIt() throws Exception {
        HomeFragmentActivity home = home();
        ContainerFragment picker = container(home, topic(1, "经典情歌"));
        // The row menu's history item starts SingHistoryFragmentActivity from the home activity.
        // Robolectric only records that intent, so the test builds the activity from it.
        menu((ListView) top(picker).getView().findViewById(R.id.song_list), 0, "Who sang it");
        Intent next = shadowOf(home).getNextStartedActivity();
        SingHistoryFragmentActivity history = Robolectric.buildActivity(SingHistoryFragmentActivity.class, next).setup().get();
        AppStart.settle();
        assertEquals("月亮代表我", ((TextView) history.findViewById(R.id.sing_history_title)).getText().toString());
        // the best score first
        ListView singers = (ListView) ((com.torbevo.kalaok.views.PullToRefreshListView) history.findViewById(R.id.pin_listview)).refreshableView;
        assertEquals(Arrays.asList("Tom", "小美", "Jack"), rows(singers, R.id.nameText));
        // the last row, tapped, opens its own singer
        AppStart.tap(singers.getChildAt(singers.getHeaderViewsCount() + 2 - singers.getFirstVisiblePosition()));
        // The singer's page gets the tapped person's KtvPersosnInfo under the "data" extra.
        assertEquals("Jack", ((KtvPersosnInfo) shadowOf(history).getNextStartedActivity().getSerializableExtra("data")).username);

        // nobody has sung 爱的回声: its history shows that there is nothing yet
        menu((ListView) top(picker).getView().findViewById(R.id.song_list), 1, "Who sang it");
        next = shadowOf(home).getNextStartedActivity();
        history = Robolectric.buildActivity(SingHistoryFragmentActivity.class, next).setup().get();
        AppStart.settle();
        TextView hint = (TextView) history.findViewById(R.id.window_hint_text);
        // The visibility checked is that of the hint's parent, the layout that holds the hint
        // text.
        assertEquals(View.VISIBLE, ((View) hint.getParent()).getVisibility());
        assertEquals(history.getString(R.string.hint_no_data), hint.getText().toString());
    }

    @Test
    public void aSingerOfTheHotGridListsTheSingersSongs() throws Exception {
        HomeFragmentActivity home = home();
        ContainerFragment songs = picker(home);

        // the middle tab (欧美) is shown first: its four singers all stand in the hot grid
        GridView grid = loadedGrid(home.findViewById(R.id.vpSingerPage));
        assertEquals(Arrays.asList("Adam Brooks", "Bella Stone", "Clara Moon", "The Night Owls"),
                rows(grid, R.id.method_after_music_menu_list_tv_title));

        // Tapping the second singer puts that singer's song page on top of the container.
        click(grid, 1);
        assertEquals(Arrays.asList("Moonlight", "Paper Hearts"),
                rows((ListView) top(songs).getView().findViewById(R.id.song_list), R.id.method_after_music_menu_list_tv_title));
        // its back key goes back to the singers
        ((BaseSongTitleFragment) top(songs)).leftButton.performClick();
        assertTrue(top(songs) instanceof SingerSelectSongFragment);
    }

    @Test
    public void aSingerKindListsItsSingersOfTheLanguage() throws Exception {
        HomeFragmentActivity home = home();
        ContainerFragment songs = picker(home);

        // the first tab's (华语) picture of women singers
        home.findViewById(R.id.imgV_mainmenu_pick_song_photo1).performClick();
        Fragment kind = top(songs);
        assertEquals("华语女歌手", ((SearchSingerFragment) kind).titleText.getText().toString());
        ListView singers = (ListView) kind.getView().findViewById(R.id.lvPickSongOthersContext);
        assertEquals(Arrays.asList("李小雨", "王晴", "孙悦然"), rows(singers, R.id.text_title));

        // Tapping the first singer opens that singer's songs as a further page.
        click(singers, 0);
        assertEquals(Arrays.asList("小雨点", "月光下的舞", "爱如潮汐"),
                rows((ListView) top(songs).getView().findViewById(R.id.song_list), R.id.method_after_music_menu_list_tv_title));

        // Back steps back through the pages, and on the first one asks to leave
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Each Back pops one page; the singer page at the bottom of the stack stays in place.
        HomeFragmentActivityTest.back(home);
        assertSame(kind, top(songs));
        HomeFragmentActivityTest.back(home);
        assertTrue(top(songs) instanceof SingerSelectSongFragment);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        HomeFragmentActivityTest.back(home);
        // On the first page, Back asks whether to leave the app instead of popping the page, and
        // the page stays shown.
        assertEquals(home.getString(R.string.home_exit_tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(top(songs) instanceof SingerSelectSongFragment);
    }


    @Test
    public void twoOrderedSongsShowInTheOrderedTabWhereMovingUpAndDeletingChangeTheRoomsQueue() throws Exception {
        HomeFragmentActivity home = home();
        // The ordered tab is shown first to confirm its list starts empty; the same list view is
        // read again after the tab is shown a second time.
        home.fragmentNavigator.show(AlreadyPointFragment.class);
        AppStart.settle();
        ListView ordered = (ListView) home.findViewById(R.id.flow_list);
        assertEquals(0, rows(ordered, R.id.songTitleText).size());
        ContainerFragment picker = container(home, topic(1, "经典情歌"));
        ListView songs = (ListView) top(picker).getView().findViewById(R.id.song_list);
        // Rows 0 and 3 of the topic list are ordered, so the room queue holds them in that order.
        menu(songs, 0, "Order this song");
        menu(songs, 3, "Order this song");
        assertEquals(Arrays.asList("月亮代表我", "爱如潮汐"), queue());

        // back on the ordered tab, it shows them
        home.fragmentNavigator.show(AlreadyPointFragment.class);
        AppStart.settle();
        assertEquals(Arrays.asList("月亮代表我", "爱如潮汐"), rows(ordered, R.id.songTitleText));

        // the second one moves up to be sung at once; then the other one is deleted
        menu(ordered, 1, "Sing it now");
        assertEquals(Arrays.asList("爱如潮汐", "月亮代表我"), queue());
        // the list reloads two seconds after the menu did its work
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.settle();
        assertEquals(Arrays.asList("爱如潮汐", "月亮代表我"), rows(ordered, R.id.songTitleText));
        menu(ordered, 1, "Delete from ordered songs");
        assertEquals(Arrays.asList("爱如潮汐"), queue());
    }

    @Test
    public void thePlayControlsPauseAndSkipTheSongSungNowAtTheStandIn() throws Exception {
        // This test uses room R302 and orders two songs there itself, so the first song ordered is
        // the one sung now.
        enter("R302");
        stubs.songs.order("KTV003", "R302", stubs.songs.song("S002"));
        stubs.songs.order("KTV003", "R302", stubs.songs.song("S010"));
        HomeFragmentActivity home = home();
        home.fragmentNavigator.show(AlreadyPointFragment.class);
        AppStart.settle();

        // The pause key marks the room's player as paused in the stubs.
        home.findViewById(R.id.btn_playctrl_t_a).performClick();
        AppStart.settle();
        assertTrue(stubs.songs.player("KTV003", "R302").paused);

        // a second tap within a moment is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.btn_playctrl_f_f).performClick();
        // Skipping asks for confirmation, and the dialog's positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        // After the skip, only the second song is left in the queue, the skipped one is first in
        // the sung list, and the player no longer counts as paused.
        assertEquals(Arrays.asList("爱如潮汐"), queue());
        assertEquals("月亮代表我", stubs.songs.sung("KTV003", "R302").get(0).name);
        assertFalse(stubs.songs.player("KTV003", "R302").paused);
    }

    @Test
    public void theFavouritesListTheSongsFavouredAndARowsKeyTakesOneOut() throws Exception {
        // The favourites are cleared and filled with S010 and then S002, so the list's expected
        // order is known.
        stubs.songs.favourites(1002).clear();
        stubs.songs.favourites(1002).add(stubs.songs.song("S010"));
        stubs.songs.favourites(1002).add(stubs.songs.song("S002"));
        HomeFragmentActivity home = home();
        ContainerFragment picker = container(home, new SongFavoriteFragment());
        ListView favourites = (ListView) top(picker).getView().findViewById(R.id.lvPickSongOthersContext);
        assertEquals(Arrays.asList("爱如潮汐", "月亮代表我"), rows(favourites, R.id.tv_song_name));

        // the first row's drawer opens; its favour key takes the song out of the favourites
        View row = favourites.getAdapter().getView(0, null, favourites);
        row.performClick();
        row.findViewById(R.id.btn_toggle_favor).performClick();
        AppStart.settle();
        // The list reloads after the key's request, and the stubs keep only S002.
        assertEquals(Arrays.asList("月亮代表我"), rows(favourites, R.id.tv_song_name));
        assertEquals(Arrays.asList(stubs.songs.song("S002")), stubs.songs.favourites(1002));
    }

    @Test
    public void aFavouriteRowsKeysOrderTheSongAndSingItFirst() throws Exception {
        // Enters KTV001 room R101 in place of the room from setup, so the songs ordered here go to
        // that room's queue.
        AppStart.enterRoom(stubs.rooms.room("KTV001", "R101"));
        stubs.songs.favourites(1002).clear();
        stubs.songs.favourites(1002).add(stubs.songs.song("S010"));
        stubs.songs.favourites(1002).add(stubs.songs.song("S002"));
        HomeFragmentActivity home = home();
        ContainerFragment picker = container(home, new SongFavoriteFragment());
        ListView favourites = (ListView) top(picker).getView().findViewById(R.id.lvPickSongOthersContext);

        // The first row's sing-order key appends the song to the end of the room's queue.
        favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.btn_sing_order).performClick();
        // ordering polls the stand-in once a second before it answers
        Thread.sleep(3000);
        AppStart.settle();
        // the song joins the end of the room's queue
        List<String> queue = queue();
        assertEquals("爱如潮汐", queue.get(queue.size() - 1));

        // The second row's order key puts its song at the front of the queue, so it becomes the
        // song sung now.
        favourites.getAdapter().getView(1, null, favourites).findViewById(R.id.btn_order).performClick();
        Thread.sleep(3000);
        AppStart.settle();
        // sung first: it is the song sung now
        assertEquals("月亮代表我", queue().get(0));
        assertEquals(queue.size() + 1, queue().size());
    }

    @Test
    public void aSongFavouredInTheMvSongSearchShowsInTheFavourites() throws Exception {
        stubs.songs.favourites(1002).clear();
        // Room R402 of KTV004 gets S010 and then S002, so row 1 of the ordered list is the song
        // with an MV.
        AppStart.enterRoom(stubs.rooms.room("KTV004", "R402"));
        stubs.songs.order("KTV004", "R402", stubs.songs.song("S010"));
        stubs.songs.order("KTV004", "R402", stubs.songs.song("S002"));
        HomeFragmentActivity home = home();
        // an ordered song's MV key, shown for the song that has an MV, opens my MVs, whose right key makes a new one
        home.fragmentNavigator.show(AlreadyPointFragment.class);
        AppStart.settle();
        ListView ordered = (ListView) home.findViewById(R.id.flow_list);
        assertEquals(View.GONE, ordered.getAdapter().getView(0, null, ordered).findViewById(R.id.actionButton).getVisibility());
        View mv = ordered.getAdapter().getView(1, null, ordered).findViewById(R.id.actionButton);
        assertEquals(View.VISIBLE, mv.getVisibility());
        long now = SystemClock.uptimeMillis();
        // The MV key reacts to a touch release rather than a click, so an ACTION_UP event is sent
        // directly at point (1, 1).
        mv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Each activity in this chain is built from the intent recorded on the activity before it.
        CustomMVMainActivity mine = Robolectric.buildActivity(CustomMVMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AppStart.settle();
        mine.findViewById(R.id.rightButton).performClick();
        CustomMVSelectedActivity selected = Robolectric.buildActivity(CustomMVSelectedActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // The edit field reacts to ACTION_DOWN and opens the MV song search.
        selected.findViewById(R.id.edit).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        CustomMVSearchSongActivity search = Robolectric.buildActivity(CustomMVSearchSongActivity.class,
                shadowOf(selected).getNextStartedActivity()).setup().get();
        AppStart.settle();
        EditText edit = (EditText) search.findViewById(R.id.edit);
        edit.setText("月亮代表我");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();
        ListView results = (ListView) search.findViewById(R.id.list);
        // The favour key on the first search result adds that song to user 1002's favourites in
        // the stubs.
        results.getAdapter().getView(0, null, results).findViewById(R.id.btn_toggle_favor).performClick();
        AppStart.settle();
        assertEquals(Arrays.asList(stubs.songs.song("S002")), stubs.songs.favourites(1002));

        // The favourites page in the container reloads from the stubs and shows the song added
        // from the MV search.
        ContainerFragment picker = container(home, new SongFavoriteFragment());
        ListView favourites = (ListView) top(picker).getView().findViewById(R.id.lvPickSongOthersContext);
        assertEquals(Arrays.asList("月亮代表我"), rows(favourites, R.id.tv_song_name));
    }

    // ---- helpers

    /** The names of the songs in the room's queue at the stand-in, the one sung now first. */
    private static List<String> queue() {
        // Uses the codes of the room last entered in UserSession, so the result follows whichever
        // room the test moved into.
        List<String> names = new ArrayList<>();
        for (SongData.Order o : stubs.songs.queue(UserSession.room.ktvCode, UserSession.room.roomCode)) {
            names.add(o.song.name);
        }
        return names;
    }

    /** The hot grid of the language page that has loaded its singers. */
    private static GridView loadedGrid(View v) {
        // Depth-first search: the view itself if it is a grid with an adapter, otherwise the first
        // match among its children. Returns null when no match is found.
        if (v instanceof GridView && ((GridView) v).getAdapter() != null) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = loadedGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    private static HomeFragmentActivity home() throws Exception {
        // setup runs the activity through create, start and resume; settle then lets its first
        // loads finish.
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        return home;
    }

    /** "Choose songs" of the ordered tab: the singer page in the home screen's page container. */
    private static ContainerFragment picker(HomeFragmentActivity home) throws Exception {
        // The choose-song key lives on the ordered tab, so that tab is shown first.
        home.fragmentNavigator.show(AlreadyPointFragment.class);
        AppStart.settle();
        home.findViewById(R.id.choose_song).performClick();
        AppStart.settle();
        // The container is taken from the navigator, and its first page must be the singer page.
        ContainerFragment c = (ContainerFragment) home.fragmentNavigator.get(ContainerFragment.class);
        assertTrue(top(c) instanceof SingerSelectSongFragment);
        return c;
    }

    /** Shows the page container in the home screen with the page as its first page (no key of the program opens it). */
    private static ContainerFragment container(HomeFragmentActivity home, Fragment first) throws Exception {
        // Pending transactions are flushed twice: once so the container exists before
        // showFragment, and once so the page exists before its views are read.
        home.fragmentNavigator.show(ContainerFragment.class);
        home.getSupportFragmentManager().executePendingTransactions();
        ContainerFragment c = (ContainerFragment) home.fragmentNavigator.get(ContainerFragment.class);
        c.showFragment(first);
        home.getSupportFragmentManager().executePendingTransactions();
        AppStart.settle();
        return c;
    }

    /** The page the container shows now. */
    private static Fragment top(ContainerFragment c) throws Exception {
        // Flushing the container's fragment manager makes sure a page that was just shown is found
        // in container_frame.
        c.getFragmentManager().executePendingTransactions();
        AppStart.settle();
        return c.getFragmentManager().findFragmentById(R.id.container_frame);
    }

    private static TopicDetailFragment topic(int tid, String name) {
        // The topic page reads its id and name from the topicID and topicName arguments.
        TopicDetailFragment topic = new TopicDetailFragment();
        Bundle args = new Bundle();
        args.putInt("topicID", tid);
        args.putString("topicName", name);
        topic.setArguments(args);
        return topic;
    }

    /** Taps a row and the item of the song menu that opens. */
    private static void menu(ListView list, int position, String item) throws Exception {
        // After the row tap, the newest alert dialog is taken as the row's menu. Its items are
        // compared by text, and the first match is clicked.
        click(list, position);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(menu).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadowOf(menu).clickOnItem(i);
                // ordering polls the stand-in once a second before it answers
                Thread.sleep(3000);
                AppStart.settle();
                return;
            }
        }
        // Fails with the list of items the menu actually offered.
        throw new AssertionError("no menu item " + item + " in " + Arrays.toString(items));
    }

    private static void click(AdapterView<?> list, int position) throws Exception {
        // Passes a newly built row view, and uses the position as the row id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppStart.settle();
    }

    /** The text of one view in every row, without headers and footers. */
    private static List<String> rows(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        // Headers and footers only exist on a ListView, so a GridView counts zero of each.
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        // Adapter positions from the header count up to count minus footers. For example, 1
        // header, 3 songs and 1 footer give a count of 5 and read positions 1 to 3.
        for (int i = headers; i < list.getAdapter().getCount() - footers; i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, (ViewGroup) list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
