/*
 * Shows the invite-friends screen for the current room and lets the user switch the room between
 * public and private. initViews gives each of the six share targets its own listener from one
 * InviteClickFactory, then starts an async RoomInviteKeyRequestFactory request whose ShareCallback
 * is built on that same factory. The title and action-button text follow the room's visibility
 * through updateTexts, which runs once at setup and again whenever a LiveRoomStatusChangeMsg is
 * delivered. Room state and the in-room check come from UserSession throughout.
 */
package com.iflytek.room.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.network.ClientLog;
import com.iflytek.req.factory.bean.BaseLiveVideoBean;
import com.iflytek.room.data.LiveRoomStatusChangeMsg;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.AbsTitleActivity;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.DialogUtil;
import unnamed.InviteClickFactory;
import unnamed.PublicPrivateCallback;
import unnamed.RoomInviteKeyRequestFactory;
import unnamed.SetRoomPublicRequest;
import unnamed.ShareCallback;
import unnamed.UserSession;

public class InviteFriActivity extends AbsTitleActivity implements View.OnClickListener {
  private TextView    titleView;
  private View        loadingView;
  private Button      actionButton;

  /**
   * Public, and only filled in by the lookups in initViews; no method of this class sets their
   * text.
   */
  public TextView     inviteCountView;
  public TextView     inviteHintView;
  /**
   * Created in initViews; onClick reaches dialogs through its activity field, and it is also
   * handed to ShareCallback and PublicPrivateCallback.
   */
  private InviteClickFactory inviteClickFactory;

  @Override
  protected final int getLayoutId() {
    return R.layout.ss_invite_friend_fragment_layout;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected final void initViews(View v) {
    // Outside a room the code is empty, so the logged path reads "/ktvid_/包厢视频直播".
    String ktvCode = UserSession.isInRoom() ? UserSession.room.ktvCode : "";

    // The returned Build is passed as the last argument of the page-view log at the end of
    // initViews, so the two entries are linked.
    ClientLog.Build shareLink = ClientLog.log("/ktvid_" + ktvCode + "/包厢视频直播",
        "click", "点击分享", "bt_share", "req_share");

    inviteClickFactory = new InviteClickFactory(this);

    loadingView = v.findViewById(R.id.h_loading_progressbar);
    titleView = (TextView) v.findViewById(R.id.room_invit_title);
    actionButton = (Button) v.findViewById(R.id.live_control);

    // The cast requires the animation resource to be a translate animation; any other type throws
    // ClassCastException here.
    TranslateAnimation anim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.ktvroom_live_loading_animation);
    loadingView.startAnimation(anim);
    inviteCountView = (TextView) v.findViewById(R.id.room_invit_counter);
    inviteHintView = (TextView) v.findViewById(R.id.room_invit_counter_hint);

    v.findViewById(R.id.invite_by_wechat_circle).setOnClickListener(inviteClickFactory.createClickListener());
    v.findViewById(R.id.invite_by_wechat_friend).setOnClickListener(inviteClickFactory.createClickListener());
    v.findViewById(R.id.invite_by_sina_weibo).setOnClickListener(inviteClickFactory.createClickListener());
    v.findViewById(R.id.invite_by_sms).setOnClickListener(inviteClickFactory.createClickListener());
    v.findViewById(R.id.invite_by_qq_friend).setOnClickListener(inviteClickFactory.createClickListener());
    v.findViewById(R.id.invite_by_qq_client_friend).setOnClickListener(inviteClickFactory.createClickListener());

    actionButton.setOnClickListener(this);
    // updateTexts writes titleView and actionButton, so it must run after both lookups above.
    updateTexts();

    // The invite-key request runs asynchronously, so the share buttons are already clickable
    // before its ShareCallback receives a result.
    AppUtils2.createRequest(new RoomInviteKeyRequestFactory()).executeAsync(new ShareCallback(inviteClickFactory));

    ClientLog.log("/ktvid_" + ktvCode + "/" + "包厢视频直播" + "/" + "分享界面",
        "feedback", "进入分享界面", "page_share", "resp_share", shareLink);
  }

  public final void updateTexts() {
    // Not being in a room is treated like a private room and gets text set 2; only a joined public
    // room gets set 1. The short-circuit keeps UserSession.room from being read when there is no
    // room.
    if (!UserSession.isInRoom() || UserSession.room.isPrivate()) {
      titleView.setText(getString(R.string.ktv_room_share_title_2));
      actionButton.setText(getString(R.string.ktv_room_share_btn_text_2));

    } else {
      titleView.setText(getString(R.string.ktv_room_share_title_1));
      actionButton.setText(getString(R.string.ktv_room_share_btn_text_1));
    }
  }

  public static void launch(Context context) {
    context.startActivity(new Intent(context, InviteFriActivity.class));
  }

  @Override
  protected final String getSubtitle() {
    return "邀请好友";
  }

  @Override
  protected final String getPageName() {
    return "邀请好友";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view) {
    // Taps that arrive too close together are dropped before any dialog or request starts.
    if (AppUtils.isRapidClick()) {
      return;
    }

    switch (view.getId()) {
      case R.id.live_control:
        if (!UserSession.isInRoom()) {
          // Without a room there is nothing to toggle, so the login dialog is shown instead.
          DialogUtil.showLoginDialog(inviteClickFactory.activity);
          break;
        }
        inviteClickFactory.activity.showLoadingDialog(R.string.common_waiting_dialog_tips);
        // switch the room to the opposite visibility
        int newType = UserSession.room.isPrivate() ? BaseLiveVideoBean.VIDEO_LIVE_PUBLIC : BaseLiveVideoBean.VIDEO_LIVE_PRIVATE;
        AppUtils2.createRequest(new SetRoomPublicRequest(UserSession.room.ktvCode, UserSession.room.roomCode, newType))
            .executeAsync(new PublicPrivateCallback(inviteClickFactory));
        break;
    }
  }

  /**
   * Event-bus handler that runs on the main thread, so it can touch the views directly.
   */
  public void onEventMainThread(LiveRoomStatusChangeMsg msg) {
    updateTexts();
  }

}
