package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.onlinektv.rank.OnlineRankFragmentContainer;
import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.NodeRequestManager;
import unnamed.UserSession;

/** The online room (chat, users, gifts) against the node stand-in, and the online ranks with the user card they open. */
@RunWith(RobolectricTestRunner.class)
public class OnlineRoomTest {

    private Stubs stubs;

    @Before
    public void start() throws Exception {
        stubs = Stubs.start();
        Channel.ensure();
    }

    @After
    public void stop() {
        NodeRequestManager.getInstance().close();
        stubs.stop();
    }

    private void login(int uid) {
        stubs.users.byUid(uid).utoken = "token-" + uid;
        UserInfo me = new UserInfo();
        me.uid = uid;
        me.utoken = "token-" + uid;
        UserSession.setUserInfo(me);
    }

    @Test
    public void theDayRankListsTheSingingsAndARowOpensTheSingersCard() throws Exception {
        login(1003);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        home.fragmentNavigator.show(OnlineRankFragmentContainer.class);
        home.getSupportFragmentManager().executePendingTransactions();
        AppStart.settle();

        ListView day = ((PullToRefreshListView) home.findViewById(R.id.refresh_list)).getRefreshableView();
        int first = day.getHeaderViewsCount();
        assertTrue(day.getAdapter().getCount() > first);
        TextView name = (TextView) day.getAdapter().getView(first, null, day).findViewById(R.id.tv_user_name);
        assertEquals("Tom", name.getText().toString());

        day.performItemClick(day.getAdapter().getView(first, null, day), first, first);
        AppStart.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("Tom", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(card.findViewById(R.id.bt_q_add).isClickable());
    }
}
