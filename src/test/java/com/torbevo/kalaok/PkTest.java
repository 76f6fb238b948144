/*
 * Robolectric tests of the PK pages, reached from HomeFragmentActivity: the square inside
 * PkSongContainerFragment, its waiting-room and ranking pages, creating and cancelling a room, a
 * challenge through to its result, and the fight record list opened from the right menu. Unlike
 * the song-picking tests, each test starts its own stub servers and stops them afterwards, so
 * matches created in one test never reach the next. User 1002 is logged in and entered into KTV003
 * room R301 before each test. The static helpers find the PK container's top page through its
 * child fragment manager, and find a square page's list through the view pager. Answers that come
 * back from background work are waited for in loops that sleep in real time and idle the main
 * looper.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.fightsong.pk.MainPkActivity;
import com.iflytek.fightsong.pk.result.PKResultActivity;
import com.iflytek.fightsong.record.FightRecordListActivity;
import com.iflytek.fightsong.square.FightSongSquareFrg;
import com.iflytek.fightsong.square.PkSongContainerFragment;
import com.iflytek.fightsong.square.SelectPkSongFragment;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.RightMenuFragment;
import com.torbevo.kalaok.stub.PkServices;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PkLauncher;
import unnamed.UserSession;

/**
 * The PK (fight-song) jobs, from HomeFragmentActivity: the square in its PK container (waiting
 * rooms and records, a PK song picked, a room cancelled, a challenge with its match and result),
 * and the fight record list of its right menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

    /**
     * Set up anew for each test by loggedIn and stopped by stopServers.
     */
    private Stubs stubs;

    @After
    public void stopServers() {
        // Logs out before the servers stop.
        AppStart.logout();
        stubs.stop();
    }

    @Before
    public void loggedIn() throws Exception {
        stubs = Stubs.start();
        Channel.ensure();
        AppStart.login(stubs, 1002);
        AppStart.enterRoom(stubs.rooms.room("KTV003", "R301"));
    }

    @Test
    public void theSquareListsTheWaitingRoomsAndTheRecords() throws Exception {
        FightSongSquareFrg square = square(home());
        ListView rooms = page(square, 0);
        // Footer rows are excluded from the count, leaving two waiting rooms.
        assertEquals(2, rooms.getAdapter().getCount() - rooms.getFooterViewsCount());
        View row = rooms.getAdapter().getView(0, null, rooms);
        assertEquals("小幸运", text(row, R.id.songName));
        assertEquals("Challenge", text(row, R.id.pk_room_action));
        ListView ranking = page(square, 1);
        // The ranking list has header rows, so its first entry is at the header count.
        View top = ranking.getAdapter().getView(ranking.getHeaderViewsCount(), null, ranking);
        assertEquals("Tom", text(top, R.id.pk_rank_name));
    }

    @Test
    public void pickingASongCreatesARoomThatShowsAndCancellingRemovesIt() throws Exception {
        HomeFragmentActivity home = home();
        FightSongSquareFrg square = square(home);
        Button create = (Button) square.getView().findViewById(R.id.square_pk_button);
        assertEquals("Pick a PK song", create.getText().toString());
        create.performClick();
        SelectPkSongFragment select = (SelectPkSongFragment) top(home);
        ListView songs = ((PullToRefreshListView) select.getView().findViewById(R.id.commonListView)).getRefreshableView();
        View song = songs.getAdapter().getView(0, null, songs);
        String songName = text(song, R.id.method_after_music_menu_list_tv_title);
        song.findViewById(R.id.pk_song_challenge).performClick();
        // Waits at most 40 rounds of 100 ms for any toast, idling the main looper each round,
        // because the creation result arrives from background work.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppStart.settle();

        // After a room is created, the container shows the square again, and the new room is the
        // third row.
        square = (FightSongSquareFrg) top(home);
        ListView rooms = page(square, 0);
        assertEquals(3, rooms.getAdapter().getCount() - rooms.getFooterViewsCount());
        View mine = rooms.getAdapter().getView(2, null, rooms);
        assertEquals(songName, text(mine, R.id.songName));
        // A room the user created shows its status view.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.pk_room_status).getVisibility());

        // a second waiting room is refused, with the stand-in's reason; the back key returns to the square
        ((Button) square.getView().findViewById(R.id.square_pk_button)).performClick();
        select = (SelectPkSongFragment) top(home);
        songs = ((PullToRefreshListView) select.getView().findViewById(R.id.commonListView)).getRefreshableView();
        songs.getAdapter().getView(1, null, songs).findViewById(R.id.pk_song_challenge).performClick();
        // Waits at most 150 rounds, about 15 seconds, for the refusal toast.
        for (int i = 0; i < 150 && !"you have a waiting PK".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("you have a waiting PK", ShadowToast.getTextOfLatestToast());
        // The stubs still hold three waiting matches, so the refused request created nothing.
        assertEquals(3, waiting());
        select.leftButton.performClick();
        square = (FightSongSquareFrg) top(home);
        rooms = page(square, 0);
        mine = rooms.getAdapter().getView(2, null, rooms);

        // The action key on the user's own room cancels it, and both the list and the stubs go
        // back to two waiting rooms.
        mine.findViewById(R.id.pk_room_action).performClick();
        AppStart.settle();
        assertEquals(2, rooms.getAdapter().getCount() - rooms.getFooterViewsCount());
        assertEquals(2, waiting());
    }

    @Test
    public void aChallengeStartsTheMatchAndItsResultNamesTheWinner() throws Exception {
        HomeFragmentActivity home = home();
        // Starts the PK flow for the current room's pkNo before the square is opened.
        PkLauncher.startPkActivity(UserSession.room.pkNo, home);
        // the room tab's chat, whose client (AppHub) keeps polling the room's group behind the square
        ListView left = (ListView) home.findViewById(R.id.left_menu_list);
        // Left menu row 2 is clicked like any list item.
        left.performItemClick(left.getAdapter().getView(2, null, left), 2, 2);
        AppStart.settle();
        FightSongSquareFrg square = square(home);
        ListView rooms = page(square, 0);
        // Challenging the first waiting room turns match PK1002 into a playing match in the stubs.
        rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.pk_room_action).performClick();
        AppStart.settle();
        assertEquals(PkServices.PLAYING, stubs.pk.match("PK1002").status);

        // the stand-in's pkStatusChange command reaches the square at the chat's next poll
        Button fight = (Button) square.getView().findViewById(R.id.square_pk_button);
        // Each round moves the looper clock forward a second, sleeps briefly in real time and
        // idles again. After 30 rounds the assertion below reports the failure.
        for (int i = 0; i < 30 && !"Go to the fight".equals(fight.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Go to the fight", fight.getText().toString());
        fight.performClick();
        // The fight key starts MainPkActivity, whose intent is recorded on the home activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainPkActivity.class.getName(), next.getComponent().getClassName());

        // The match is finished in the stubs before the match page is built, so the page finds it
        // already finished.
        stubs.pk.finish("PK1002", 70, 5, 90, 8);
        MainPkActivity match = Robolectric.buildActivity(MainPkActivity.class, next).setup().get();
        AppStart.settle();
        assertEquals("《小幸运》 小美 VS Tom", text(match.findViewById(R.id.pk_song_text), 0));
        // Within a second of real time, the match page starts the result page, whose intent is
        // recorded on the match activity.
        Thread.sleep(1000);
        AppStart.settle();
        next = shadowOf(match).getNextStartedActivity();
        assertEquals(PKResultActivity.class.getName(), next.getComponent().getClassName());
        PKResultActivity result = Robolectric.buildActivity(PKResultActivity.class, next).setup().get();
        AppStart.settle();
        // In the result page, the left side is user 1002's side, shown as the winner.
        assertEquals("Tom", text(result.findViewById(R.id.pk_left_name), 0));
        assertEquals("98", text(result.findViewById(R.id.pk_left_pk_score), 0));
        assertEquals("恭喜获胜", text(result.findViewById(R.id.pk_result_text), 0));
        assertEquals(View.VISIBLE, result.findViewById(R.id.pk_left_win).getVisibility());
    }

    /**
     * Counts the matches in the stubs whose status is WAITING.
     */
    private int waiting() {
        int n = 0;
        for (PkServices.Match m : stubs.pk.matches) {
            n += PkServices.WAITING.equals(m.status) ? 1 : 0;
        }
        return n;
    }

    static HomeFragmentActivity home() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        return home;
    }

    /** The PK container on Home, whose first page is the square. */
    static FightSongSquareFrg square(HomeFragmentActivity home) throws Exception {
        // The container is shown through the navigator, and its transactions are flushed so that
        // its first page, the square, exists.
        home.fragmentNavigator.show(PkSongContainerFragment.class);
        home.getSupportFragmentManager().executePendingTransactions();
        AppStart.settle();
        return (FightSongSquareFrg) top(home);
    }

    static Fragment top(HomeFragmentActivity home) throws Exception {
        // Pages sit in the container's child fragment manager, which is flushed so that a page
        // just pushed is found.
        PkSongContainerFragment c = (PkSongContainerFragment) home.fragmentNavigator.get(PkSongContainerFragment.class);
        c.getChildFragmentManager().executePendingTransactions();
        AppStart.settle();
        return c.getChildFragmentManager().findFragmentById(R.id.container_frame);
    }

    /** The list of one of the square's pages: 0 the waiting rooms, 1 the ranking. */
    static ListView page(FightSongSquareFrg square, int index) throws Exception {
        // Switches the pager to the page and then reads the list inside the pager child at the
        // same index.
        ViewPager pager = (ViewPager) square.getView().findViewById(R.id.square_view_pager);
        pager.setCurrentItem(index);
        AppStart.settle();
        return (ListView) pager.getChildAt(index).findViewById(R.id.base_list_view);
    }

    @Test
    public void theFightRecordRowListsTheFinishedMatchWithItsWinner() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        // The right menu row with this title starts FightRecordListActivity.
        Intent next = clickRightRow(home, "斗歌记录");
        assertEquals(FightRecordListActivity.class.getName(), next.getComponent().getClassName());
        FightRecordListActivity records = Robolectric.buildActivity(FightRecordListActivity.class, next).setup().get();
        AppStart.settle();

        ListView list = ((PullToRefreshListView) records.findViewById(R.id.commonListView)).getRefreshableView();
        // The list holds the one finished match in the stubs, with one win and no losses counted
        // above it.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("后来", text(row, R.id.tv_name_song));
        assertEquals("Tom", text(row, R.id.tv_creator_name));
        assertEquals("Lily", text(row, R.id.tv_challenger_name));
        assertEquals("胜", text(row, R.id.tv_competition_results));
        assertEquals("1", text(records.findViewById(R.id.fight_record_win_count), 0));
        assertEquals("0", text(records.findViewById(R.id.fight_record_lost_count), 0));
    }

    static Intent clickRightRow(HomeFragmentActivity home, String title) {
        // Compares each menu item's label with the title, clicks the list row at the same index
        // and returns the activity intent it started. Throws when no label matches.
        RightMenuFragment menu = HomeFragmentActivity.getRightMenu(home);
        ListView list = (ListView) home.findViewById(R.id.right_menu_list);
        for (int i = 0; i < menu.items.size(); i++) {
            if (title.equals(text(menu.items.get(i).getView(), R.id.sliding_menu_title_label))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    static String text(View view, int id) {
        // An id of 0 means the view passed in is itself the TextView.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }
}
