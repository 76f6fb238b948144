/*
 * Runs the coin screens under Robolectric against stub servers that are started once for the whole
 * class. openCoinCentre logs a uid in, opens the home activity and clicks its "K coins" menu row
 * to reach CoinMainActivity. The tests then read task and goods rows through the tasks, row and
 * text helpers, or compare the stub user's kCoin before and after an action. buy pays through the
 * Alipay option, and PayTask.setPaid decides whether that payment succeeds. The gift test instead
 * reaches a room through the welcome, main, scan and room-number screens. Some tests change the
 * shared stub data, so each one reads its starting balance first.
 */
package com.torbevo.kalaok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.coin.ui.CoinMainActivity;
import com.iflytek.coin.ui.CoinTaskFragment;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.RightMenuFragment;
import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.activitys.EnterCompActivity;
import com.torbevo.kalaok.activitys.InputRoomNumberActivity;
import com.torbevo.kalaok.activitys.MainActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.torbevo.kalaok.activitys.WelcomeActivity;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.CoinData;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.UserData;

import com.alipay.sdk.app.PayTask;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import unnamed.ItemAdapter;
import unnamed.UserSession;

/**
 * K coins at the stand-in: the coin centre that the other version's home opens (as Tom, uid 1002,
 * 100 coins), and gifts in the main version's room (as Lily, uid 1001, 50 coins).
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    /**
     * Shared by every test in the class and never reset between them, so user, coin and room data
     * changed by one test is still changed in the next.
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

    @Before
    public void channel() {
        // Runs before each test, so every screen below starts with a channel in place.
        Channel.ensure();
    }

    @Test
    public void theCoinCentreListsTheTasksOfTheStandInAndTheBalance() throws Exception {
        CoinMainActivity coins = openCoinCentre(1002);

        ListView newbie = tasks(coins, R.id.coin_newbie_tasks);
        assertEquals(2, newbie.getAdapter().getCount());
        assertEquals("上传头像", text(row(newbie, 0), R.id.task_title));
        assertEquals("+10", text(row(newbie, 1), R.id.task_count));
        assertEquals(2, tasks(coins, R.id.coin_daily_tasks).getAdapter().getCount());
        ListView goods = (ListView) coins.findViewById(R.id.coin_goods_list);
        assertEquals(3, goods.getAdapter().getCount());
        assertEquals("￥ 6", text(row(goods, 1), R.id.coin_price_text));
        // Compares the on-screen text with the current stub kCoin for uid 1002 rather than a fixed
        // number, so coins added by another test do not break it.
        assertEquals(String.valueOf(stubs.users.byUid(1002).kCoin), text(coins.getWindow().getDecorView(), R.id.tv_coin));
    }

    @Test
    public void takingADoneTasksRewardAddsItToTheBalance() throws Exception {
        CoinMainActivity coins = openCoinCentre(1002);
        // The balance is read before the click because earlier tests may already have changed uid
        // 1002's coins.
        int balance = stubs.users.byUid(1002).kCoin;

        // Tom's profile is complete: that task's reward (10) waits
        View done = row(tasks(coins, R.id.coin_newbie_tasks), 1);
        assertEquals(coins.getString(R.string.task_get_reward), text(done, R.id.task_action));
        done.findViewById(R.id.task_action).performClick();
        AppStart.settle();

        assertEquals(balance + 10, stubs.users.byUid(1002).kCoin);
        // Checks the row view obtained before the click, which shows that the list updates in
        // place without reopening the screen.
        assertEquals(coins.getString(R.string.task_finished), text(done, R.id.task_action));
    }

    @Test
    public void anAvatarUploadedFromItsTaskRefreshesTheTasksInPlace() throws Exception {
        // an account without an avatar yet: its avatar task is open
        stubs.users.byUid(1003).avatar = "";
        // Resets uid 1003's avatar task (actionType 201) to not done and OPEN, so that newbie row
        // 0 offers the upload instead of a reward.
        for (CoinData.Task t : stubs.coins.data.tasks) {
            if (t.uid == 1003 && t.actionType == 201) {
                t.complete = 0;
                t.state = CoinData.OPEN;
            }
        }
        CoinMainActivity coins = openCoinCentre(1003);
        // Reports storage as mounted before the tap that starts the avatar flow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        row(tasks(coins, R.id.coin_newbie_tasks), 0).findViewById(R.id.task_action).performClick();
        // the camera and the crop are outside the app: the crop leaves its picture and answers
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(EditUserPhotoUtils.getInstance().cropBufferPath));
        // onActivityResult is protected on Activity, so it is reached by reflection. It is called
        // with request code 1002, RESULT_OK and a null intent as the crop's answer.
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(coins, 1002, Activity.RESULT_OK, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        // The stub records the uploaded avatar under a path that contains the uid, so the check
        // needs only the prefix.
        assertTrue(stubs.users.byUid(1003).avatar.contains("/upload/avatar_1003_"));
        ListView newbie = tasks(coins, R.id.coin_newbie_tasks);
        assertEquals(2, newbie.getAdapter().getCount());
        assertEquals(coins.getString(R.string.task_get_reward), text(row(newbie, 0), R.id.task_action));
    }

    @Test
    public void buyingCoinsEndsUnpaidAndLeavesTheBalance() throws Exception {
        CoinMainActivity coins = openCoinCentre(1003);
        int balance = stubs.users.byUid(1003).kCoin;

        // PayTask is unpaid by default here, so the payment ends cancelled and buy returns the
        // unchanged balance.
        assertEquals(balance, buy(coins, 1));
        assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinsComeOnlyWithAPaymentThatAlipayMade() throws Exception {
        CoinMainActivity coins = openCoinCentre(1004);
        int balance = stubs.users.byUid(1004).kCoin;
        // Switched back to unpaid in the finally block, so a failed assertion does not leave later
        // tests paying successfully.
        PayTask.setPaid(true);
        try {
            // 60 coins, checked with the server a second after Alipay's answer
            assertEquals(balance + 60, buy(coins, 1));
        } finally {
            PayTask.setPaid(false);
        }
    }

    /** Taps the goods row and pays with Alipay; the balance at the stand-in after. */
    private static int buy(CoinMainActivity coins, int row) throws Exception {
        // The row index selects the goods item; in the paid test, row 1 is the one worth 60 coins.
        ListView goods = (ListView) coins.findViewById(R.id.coin_goods_list);
        row(goods, row).findViewById(R.id.charge_container).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // The payment chooser lays out its options as children of itemsLayout; child 0 is a
        // divider, so child 1 is Alipay.
        ViewGroup options = (ViewGroup) choose.findViewById(R.id.itemsLayout);
        // a divider, then Alipay
        options.getChildAt(1).performClick();
        // Settles three times, so that work queued by one round, such as the delayed check with
        // the server, runs before the balance is read.
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        // Reads the coins of whoever UserSession says is logged in, which is the uid that
        // openCoinCentre passed in.
        return stubs.users.byUid(UserSession.currentUser.uid).kCoin;
    }

    @Test
    public void aGiftInTheRoomIsPaidFromTheBalanceAndOneItCantPayForFails() throws Exception {
        UserData.User lily = stubs.users.byUid(1001);
        AppStart.login(stubs, 1001);
        int balance = lily.kCoin;
        // Enters the room of the second room in the stub list, by number, the way a user types it.
        EnterCompActivity room = enterRoom(stubs.rooms.rooms.get(1).roomNo);

        // The gift button sits on one page of the room's view pager, so pageWith looks it up
        // first.
        pageWith(room, R.id.giftll).findViewById(R.id.giftll).performClick();
        AppStart.settle();
        Dialog gifts = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) gifts.findViewById(R.id.gift_gridview);
        // 啤酒 costs 5, 跑车 200
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        AppStart.settle();
        assertEquals(balance - 5, lily.kCoin);
        assertEquals(room.getString(R.string.send_gift_success), ShadowToast.getTextOfLatestToast());

        // With uid 1001's 50 coins, the first gift leaves 45. That is less than the 200 that
        // position 3 costs, so the balance stays at balance - 5 and the failure toast shows.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        AppStart.settle();
        assertEquals(balance - 5, lily.kCoin);
        assertEquals(room.getString(R.string.send_gift_fail), ShadowToast.getTextOfLatestToast());
    }

    /** The other version's home as Android opens it, logged in; its "K coins" row opens the coin centre. */
    private static CoinMainActivity openCoinCentre(int uid) throws Exception {
        // Logs in before the home activity is built, so home starts with the user already signed
        // in.
        AppStart.login(stubs, uid);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        AppStart.settle();
        RightMenuFragment menu = HomeFragmentActivity.getRightMenu(home);
        ListView list = (ListView) home.findViewById(R.id.right_menu_list);
        for (int i = 0; i < menu.items.size(); i++) {
            if ("K coins".equals(text(menu.items.get(i).getView(), R.id.sliding_menu_title_label))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CoinMainActivity.class.getName(), next.getComponent().getClassName());
        // Building the coin activity from the intent that home started gives it the extras home
        // put in.
        CoinMainActivity coins = Robolectric.buildActivity(CoinMainActivity.class, next).setup().get();
        AppStart.settle();
        return coins;
    }

    private static ListView tasks(CoinMainActivity coins, int container) {
        // the support library wraps a fragment's view
        View view = ((CoinTaskFragment) coins.getSupportFragmentManager().findFragmentById(container)).getView();
        // The list is the first child of the fragment's view; a different layout would fail this
        // cast.
        return (ListView) ((ViewGroup) view).getChildAt(0);
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row with no convertView each time, so it reflects the adapter's current
        // data rather than an on-screen child.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or a NullPointerException
        // if the parent does not hold it.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static EnterCompActivity enterRoom(String number) throws Exception {
        // Host.prepare runs before the welcome activity is built, which is the order this flow
        // needs.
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
        // IME_ACTION_GO submits the number just as the keyboard's go key would.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppStart.settle();
        // The room runs inside main's LocalActivityManager rather than as a separately started
        // activity, so it is taken from there.
        return (EnterCompActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        // Loads the class named in the intent's component; the unchecked cast relies on the caller
        // expecting that same type.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    private static Intent next() {
        // Reads from the application's shadow, so it finds activities started through the
        // application rather than only through one activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The room screen's page that holds the view. */
    private static View pageWith(EnterCompActivity page, int id) {
        // Searches only pages that are currently attached to the pager, and returns the first one
        // that holds the id.
        ViewGroup pager = (ViewGroup) page.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds " + id);
    }
}
