/*
 * Drives sharing and sign-in end to end under Robolectric, against servers that Stubs starts once
 * for the whole class. share() reaches a cover's playback screen once per test through
 * openTheFirstCover, which also records the cover and its expected link. It then opens the share
 * dialog, taps a destination and feeds back that app's answer: Weibo's through WBShareActivity,
 * WeChat's through WXEntryActivity, and QQ's with no second step. Replies arrive from other
 * threads, so waitFor and settle pump the main looper between sleeps, and results collects
 * listener callbacks in arrival order. Each test ends logged out, with the kalaok.share property
 * cleared.
 */
package com.torbevo.kalaok.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.login.weixin.WXAuthorizeBean;
import com.iflytek.login.weixin.WXLoginInvoker;
import com.iflytek.login.weixin.WXUserInfoBean;
import com.iflytek.mycover.CoverListActivity;
import com.iflytek.mycover.playback.MyCoverPlaybackActivity;
import com.iflytek.share.AuthorizeResultListener;
import com.iflytek.share.GetUserNameListener;
import com.iflytek.share.ShareAccountInfo;
import com.iflytek.share.ShareInvoker;
import com.iflytek.share.sina.AccessTokenKeeper;
import com.iflytek.share.sina.WBShareActivity;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.menu.RightMenuFragment;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboClient;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WeChatClient;
import com.tencent.tauth.Tencent;
import com.torbevo.kalaok.AppStart;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.wxapi.WXEntryActivity;
import com.torbevo.kalaok.home.Channel;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.WeChatServices;
import com.torbevo.kalaok.stub.WorksServices;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.CoverMenuItem;
import unnamed.ShareDialog;

/**
 * Sharing a cover as the user does it: from the right menu's "My works" row to a cover's playback,
 * its share key and the share dialog, to QQ, WeChat and Weibo; and signing in with QQ and WeChat.
 * WeChat's answers come back through WXEntryActivity as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Static so the servers started in servers() serve every test. JUnit makes a new ShareTest for
     * each test, so the instance fields below start fresh each time.
     */
    private static Stubs stubs;
    private Activity screen;
    private MyCoverPlaybackActivity playback;
    private WorksServices.Work cover;
    private String link;
    /**
     * Callback outcomes in the order they came: sign-in beans, user-info beans, or words such as
     * "failed". Tests assert on its exact contents, so each one relies on it starting empty.
     */
    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void servers() throws Exception {
        stubs = Stubs.start();
    }

    @AfterClass
    public static void stopServers() {
        stubs.stop();
    }

    @Before
    public void screen() {
        // A plain Activity gives ShareInvoker and WXLoginInvoker a context and supplies the
        // expected toast strings.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void userShares() {
        // System properties last for the whole JVM, so the cancel setting must be cleared here or
        // it would reach the next test; logging out likewise keeps the login from carrying over.
        AppStart.logout();
        System.clearProperty("kalaok.share");
    }

    @Test
    public void qqShareSendsTheCoversTitleAndLinkAndShowsTheResult() throws Exception {
        share(R.id.share_qq);

        // Tencent.lastShare holds the bundle of the last QQ share. Its title must be the cover's
        // song name, and its target URL the link worked out in openTheFirstCover.
        assertEquals(cover.songName, Tencent.lastShare.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals(link, Tencent.lastShare.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals(screen.getString(R.string.share_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatShareSendsTheCoversTitleAndLinkAndShowsTheResult() throws Exception {
        share(R.id.share_wechat_friend);

        SendMessageToWX.Req sent = (SendMessageToWX.Req) WeChatClient.lastRequest;
        assertEquals(cover.songName, sent.message.title);
        assertEquals(link, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        // The friend destination must send to the chat-session scene, WXSceneSession.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals(screen.getString(R.string.share_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboShareSendsTheCoversTitleAndLinkAndShowsTheResult() throws Exception {
        share(R.id.share_sina_weibo);

        String text = ((SendMultiMessageToWeiboRequest) WeiboClient.lastRequest).multiMessage.textObject.text;
        // Weibo gets a single text that only has to contain both title and link, in any order. The
        // text is the assertion message, so a failure shows it.
        assertTrue(text, text.contains(cover.songName) && text.contains(link));
        // An access token must have been stored once the Weibo round trip is done.
        assertNotNull(AccessTokenKeeper.readAccessToken(screen));
        assertEquals(screen.getString(R.string.share_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareTheUserCancelsShowsTheCancelMessage() throws Exception {
        // With kalaok.share=cancel every destination's answer is expected to be a cancellation.
        // The loop shares three times from one playback screen, which only the first share() call
        // opens.
        System.setProperty("kalaok.share", "cancel");
        for (int to : new int[] {R.id.share_qq, R.id.share_wechat_circle, R.id.share_sina_weibo}) {
            share(to);
            assertEquals(screen.getString(R.string.share_cancelled), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void qqSignInIsKeptAndGivesTheAccountName() throws Exception {
        // Sign-in and the later name lookup use two separate ShareInvoker objects, so the QQ
        // authorization must outlast the first for the lookup to succeed.
        ShareInvoker invoker = new ShareInvoker(screen);
        invoker.setAuthorizeResultListener(new AuthorizeResultListener() {
            public void onAuthorizeComplete(String type) {
                results.add("authorized " + type);
            }

            public void onAuthorizeError(String type) {
                results.add("refused " + type);
            }
        });
        invoker.authorizeQQ();
        settle();

        ShareInvoker later = new ShareInvoker(screen);
        later.setGetUserNameListener(new GetUserNameListener() {
            public void onGetUserNameStart(String type) {
            }

            public void onGetUserNameSuccess(ShareAccountInfo info, String type) {
                results.add("name " + type);
            }

            public void onGetUserNameFailed(String type) {
                results.add("no name " + type);
            }
        });
        later.getQQUserInfo();
        settle();
        // Order matters: the authorization callback must come before the name callback, and no
        // refusal or failure may appear.
        assertEquals(List.of("authorized qq", "name qq"), results);
    }

    @Test
    public void weChatSignInGivesTheAccountOfTheServersUser() throws Exception {
        WXLoginInvoker login = new WXLoginInvoker(screen);
        // Starting authorization starts an activity; enterWeChatAnswer takes that next started
        // intent as WeChat's answer and delivers it to WXEntryActivity.
        login.startWxAuthorize(new OauthResults());
        enterWeChatAnswer();
        waitFor(() -> !results.isEmpty());
        WXAuthorizeBean auth = (WXAuthorizeBean) results.get(0);
        // The expected openid is the one WeChatServices derives for the first user the servers
        // hold.
        String openid = WeChatServices.openid(stubs.users.users.get(0));
        assertEquals(openid, auth.getOpenid());

        login.getUserInfo(new WXLoginInvoker.IWXUserInfoListener() {
            public void onSuccess(WXUserInfoBean user) {
                results.add(user);
            }

            public void onFailed() {
                results.add("failed");
            }
        });
        // The user-info callback is appended after the authorization bean, so index 1 holds it.
        waitFor(() -> results.size() == 2);
        assertEquals(openid, ((WXUserInfoBean) results.get(1)).getOpenid());
    }

    @Test
    public void aCodeTheServerDidNotIssueIsRefused() throws Exception {
        new WXLoginInvoker(screen).startWxAuthorize(new OauthResults());
        Intent answer = nextStartedActivity();
        // Replacing the answer's token extra with a value the server never issued must end in
        // onFailed alone.
        answer.putExtra("_wxapi_sendauth_resp_token", "0123456789abcdef");
        enter(answer);
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of("failed"), results);
    }

    /**
     * Logged in, from HomeFragmentActivity's right menu row "My works" to the list of covers, the
     * first cover's playback, its share key and the share dialog; then the tap on a destination and
     * that app's answer.
     */
    private void share(int destination) throws Exception {
        // The playback screen is opened once per test and reused by later calls, as the cancel
        // test does.
        if (playback == null) {
            openTheFirstCover();
        }
        // the share key loads the sharer's avatar first, then shows the dialog
        ((ViewGroup) playback.findViewById(R.id.title_right)).getChildAt(0).performClick();
        // Checking the dialog's type as well as isShowing passes over any other dialog shown while
        // the avatar loads.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clears the previous share's toast, so the final wait ends only on a toast from this
        // share.
        ShadowToast.reset();
        dialog.findViewById(destination).performClick();
        settle();
        if (destination == R.id.share_sina_weibo) {
            // Weibo answers in two steps: the first started intent creates WBShareActivity, and
            // the second reaches it through newIntent as Weibo returning to it.
            ActivityController<WBShareActivity> weibo = Robolectric.buildActivity(WBShareActivity.class,
                    nextStartedActivity()).setup();
            weibo.newIntent(nextStartedActivity());
            settle();
        } else if (destination != R.id.share_qq) {
            enterWeChatAnswer();
        }
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private void openTheFirstCover() throws Exception {
        Channel.ensure();
        // Logs in as user 1002 against the running servers before the home screen is built.
        AppStart.login(stubs, 1002);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        settle();
        RightMenuFragment menu = HomeFragmentActivity.getRightMenu(home);
        ListView rows = (ListView) home.findViewById(R.id.right_menu_list);
        // Clicks each CoverMenuItem row. Rows are built with the adapter's getView, because the
        // list has no laid-out children to click in the test.
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i) instanceof CoverMenuItem) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        // Robolectric records started intents without launching them, so the intent the click
        // started is used to build CoverListActivity by hand; playback is opened the same way
        // below.
        CoverListActivity covers = Robolectric.buildActivity(CoverListActivity.class, nextStartedActivity()).setup().get();
        settle();
        ListView list = ((PullToRefreshListView) covers.findViewById(R.id.commonListView)).getRefreshableView();
        // Covers load asynchronously, so this waits until at least one row exists.
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.mycover_play).performClick();
        Intent open = nextStartedActivity();
        playback = Robolectric.buildActivity(MyCoverPlaybackActivity.class, open).setup().get();
        // Waits until the playback screen holds its work details before going on.
        waitFor(() -> playback.worksDetail != null);
        // Finds the work whose workid matches the CoverId extra. If none matches, cover stays null
        // and building the link throws.
        for (WorksServices.Work w : stubs.works.works) {
            if (w.workid == open.getIntExtra("CoverId", -1)) {
                cover = w;
            }
        }
        // The expected share link; for example, workid 7 gives the API address followed by
        // /works/7.html.
        link = stubs.api.address() + "/works/" + cover.workid + ".html";
    }

    /**
     * Records each authorization outcome in results: the bean on success, otherwise a word naming
     * the outcome.
     */
    private class OauthResults implements WXLoginInvoker.IWXOauthListener {
        public void onSuccess(WXAuthorizeBean bean) {
            results.add(bean);
        }

        public void onFailed() {
            results.add("failed");
        }

        public void onCancel() {
            results.add("cancel");
        }

        public void onDenied() {
            results.add("denied");
        }
    }

    /** WeChat starts the app's entry screen with its answer; Android resolves it and starts it. */
    private void enterWeChatAnswer() throws Exception {
        enter(nextStartedActivity());
    }

    /**
     * Resolving through the package manager checks that the answer intent reaches an entry whose
     * targetActivity, the field set for activity aliases, is WXEntryActivity; the activity is then
     * created directly with the answer.
     */
    private void enter(Intent answer) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(answer, 0).activityInfo;
        assertEquals(WXEntryActivity.class.getName(), info.targetActivity);
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        settle();
    }

    private Intent nextStartedActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Peeks first so waiting does not consume the intent; getNextStartedActivity then takes it
        // off the queue.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper after each sleep, so about 5 s in
     * all. It then asserts the condition once more, so a timeout fails the test.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * A fixed pause of five 20 ms sleeps, idling the looper after each, for steps that have no
     * condition to wait on. Background work slower than about 100 ms is not waited for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
