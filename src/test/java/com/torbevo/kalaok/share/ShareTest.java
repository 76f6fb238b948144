package com.torbevo.kalaok.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.iflytek.login.weixin.WXAuthorizeBean;
import com.iflytek.login.weixin.WXLoginInvoker;
import com.iflytek.login.weixin.WXUserInfoBean;
import com.iflytek.share.AuthorizeResultListener;
import com.iflytek.share.GetUserNameListener;
import com.iflytek.share.ShareAccountInfo;
import com.iflytek.share.ShareConstants;
import com.iflytek.share.ShareInvoker;
import com.iflytek.share.ShareToQQInvoker;
import com.iflytek.share.ShareToQQListener;
import com.iflytek.share.ShareToSinaWeiboInvoker;
import com.iflytek.share.ShareToWechatInvoker;
import com.iflytek.share.sina.AccessTokenKeeper;
import com.iflytek.share.sina.WBShareActivity;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboClient;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WeChatClient;
import com.tencent.tauth.Tencent;
import com.torbevo.kalaok.activitys.wxapi.WXEntryActivity;
import com.torbevo.kalaok.stub.Stubs;
import com.torbevo.kalaok.stub.WeChatServices;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sharing a cover to QQ, WeChat and Weibo through the share invokers, as the share screens call them,
 * and signing in with WeChat; WeChat's answers come back through WXEntryActivity as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String TITLE = "My cover of Moon River";
    private static final String LINK = "http://127.0.0.1/cover/1001";

    private static Stubs stubs;
    private Activity screen;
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
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void userShares() {
        System.clearProperty("kalaok.share");
    }

    @Test
    public void weChatShareSendsTitleAndLinkAndReportsSuccess() throws Exception {
        new ShareToWechatInvoker(screen).shareToWeixinWebPage(TITLE, "Listen", LINK, null,
                ShareConstants.WEIXIN_SHARE_FRIENDS, results::add);
        enterWeChatAnswer();

        SendMessageToWX.Req sent = (SendMessageToWX.Req) WeChatClient.lastRequest;
        assertEquals(TITLE, sent.message.title);
        assertEquals(LINK, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals(List.of(ShareConstants.WEIXINSHARE_OK), results);
    }

    @Test
    public void cancelledWeChatShareReportsTheCancel() throws Exception {
        System.setProperty("kalaok.share", "cancel");
        new ShareToWechatInvoker(screen).shareToWeixinWebPage(TITLE, "Listen", LINK, null,
                ShareConstants.WEIXIN_SHARE_CIRCLE, results::add);
        enterWeChatAnswer();

        assertEquals(List.of(ShareConstants.WEIXINSHARE_USER_CANCEL), results);
    }

    @Test
    public void qqShareSendsTitleAndLinkAndReportsSuccess() throws Exception {
        new ShareToQQInvoker(screen).shareToQQ(TITLE, LINK + ".png", LINK, "Listen", "KalaOK", "KalaOK",
                new ShareToQQListener() {
                    public void onShareToQQSuccess() {
                        results.add("shared");
                    }

                    public void onShareToQQFail() {
                        results.add("failed");
                    }

                    public void onShareToQQCancel() {
                        results.add("cancel");
                    }
                });
        settle();

        assertEquals(TITLE, Tencent.lastShare.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals(LINK, Tencent.lastShare.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals(List.of("shared"), results);
    }

    @Test
    public void qqSignInIsKeptAndGivesTheAccountName() throws Exception {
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
        assertEquals(List.of("authorized qq", "name qq"), results);
    }

    @Test
    public void weiboShareSendsTheTextWithTitleAndLinkAndReportsSuccess() throws Exception {
        new ShareToSinaWeiboInvoker(screen, new ShareToSinaWeiboInvoker.ISinaWeiboListener() {
            public void onSucess() {
                results.add("shared");
            }

            public void onFail() {
                results.add("failed");
            }

            public void onCancel() {
                results.add("cancel");
            }
        }).share(null, TITLE + " " + LINK, null);

        ActivityController<WBShareActivity> weibo = Robolectric.buildActivity(WBShareActivity.class,
                nextStartedActivity()).setup();
        weibo.newIntent(nextStartedActivity());
        settle();

        SendMultiMessageToWeiboRequest sent = (SendMultiMessageToWeiboRequest) WeiboClient.lastRequest;
        assertEquals(TITLE + " " + LINK, sent.multiMessage.textObject.text);
        assertNotNull(AccessTokenKeeper.readAccessToken(screen));
        assertEquals(List.of("shared"), results);
    }

    @Test
    public void weChatSignInGivesTheAccountOfTheServersUser() throws Exception {
        WXLoginInvoker login = new WXLoginInvoker(screen);
        login.startWxAuthorize(new OauthResults());
        enterWeChatAnswer();
        waitFor(() -> !results.isEmpty());
        WXAuthorizeBean auth = (WXAuthorizeBean) results.get(0);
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
        waitFor(() -> results.size() == 2);
        assertEquals(openid, ((WXUserInfoBean) results.get(1)).getOpenid());
    }

    @Test
    public void aCodeTheServerDidNotIssueIsRefused() throws Exception {
        new WXLoginInvoker(screen).startWxAuthorize(new OauthResults());
        Intent answer = nextStartedActivity();
        answer.putExtra("_wxapi_sendauth_resp_token", "0123456789abcdef");
        enter(answer);
        waitFor(() -> !results.isEmpty());
        assertEquals(List.of("failed"), results);
    }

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

    private void enter(Intent answer) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(answer, 0).activityInfo;
        assertEquals(WXEntryActivity.class.getName(), info.targetActivity);
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        settle();
    }

    private Intent nextStartedActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
