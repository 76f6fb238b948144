package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.torbevo.kalaok.activitys.EnterCompActivity;
import com.torbevo.kalaok.activitys.InputRoomNumberActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.torbevo.kalaok.activitys.WelcomeActivity;
import com.torbevo.kalaok.data.UserSessionDB;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.UserData;
import com.torbevo.kalaok.utils.BaseData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * K coins: gifts paid from the balance at the stand-in, as Lily (uid 1001, 50 coins), logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    private static Stubs stubs;

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @Test
    public void aGiftInTheRoomIsPaidFromTheBalanceAndOneItCantPayForFails() throws Exception {
        UserData.User lily = stubs.users.byUid(1001);
        lily.utoken = "token-1001";
        UserInfo me = new UserInfo();
        me.uid = lily.uid;
        me.username = lily.username;
        me.utoken = lily.utoken;
        BaseData.myInfo = me;
        BaseData.postHeader.uid = "1001";
        BaseData.postHeader.utoken = lily.utoken;
        UserSessionDB.newUserSessionDB(RuntimeEnvironment.getApplication()).close();
        int balance = lily.kCoin;
        EnterCompActivity room = enterRoom(stubs.rooms.rooms.get(1).roomNo);

        pageWith(room, R.id.giftll).findViewById(R.id.giftll).performClick();
        AppStart.settle();
        Dialog gifts = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) gifts.findViewById(R.id.gift_gridview);
        // 啤酒 costs 5, 跑车 200
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        AppStart.settle();
        assertEquals(balance - 5, lily.kCoin);
        assertEquals(room.getString(R.string.send_gift_success), ShadowToast.getTextOfLatestToast());

        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        AppStart.settle();
        assertEquals(balance - 5, lily.kCoin);
        assertEquals(room.getString(R.string.send_gift_fail), ShadowToast.getTextOfLatestToast());
    }

    private static EnterCompActivity enterRoom(String number) throws Exception {
        Host.prepare();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = start(shadowOf(welcome).getNextStartedActivity());
        AppStart.settle();
        main.findViewById(R.id.enterKtvButton).performClick();
        TwoDimensionalCodeActivity scan = start(next());
        scan.findViewById(R.id.comeIntoInputNumber).performClick();
        InputRoomNumberActivity input = start(next());
        EditText field = (EditText) input.findViewById(R.id.numberET);
        field.setText(number);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.settle();
        return (EnterCompActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The room screen's page that holds the view. */
    private static View pageWith(EnterCompActivity page, int id) {
        ViewGroup pager = (ViewGroup) page.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds " + id);
    }
}
