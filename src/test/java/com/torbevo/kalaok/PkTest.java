package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.fightsong.record.FightRecordListActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.RightMenuFragment;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserSession;

/**
 * The PK (fight-song) jobs, from HomeFragmentActivity: the fight record list of its right menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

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
    public void loggedIn() {
        Channel.ensure();
        stubs.users.byUid(1002).utoken = "token-1002";
        UserInfo tom = new UserInfo();
        tom.uid = 1002;
        tom.utoken = "token-1002";
        tom.username = "Tom";
        UserSession.setUserInfo(tom);
    }

    @Test
    public void theFightRecordRowListsTheFinishedMatchWithItsWinner() throws Exception {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        Intent next = clickRightRow(home, "斗歌记录");
        assertEquals(FightRecordListActivity.class.getName(), next.getComponent().getClassName());
        FightRecordListActivity records = Robolectric.buildActivity(FightRecordListActivity.class, next).setup().get();
        AppStart.settle();

        ListView list = ((PullToRefreshListView) records.findViewById(R.id.commonListView)).getRefreshableView();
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
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }
}
