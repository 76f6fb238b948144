/*
 * Plays the room's live video and shows a lock/unlock privacy control. initViews builds a
 * VideoPlayerView over the live_mask frame plus screen-lock and live-status watchers, while
 * onResume builds a new home-key watcher each time. Each watcher gets a listener class bound to
 * this fragment. onPause and onResume pause and resume the player, and onDestroy releases the
 * player and stops the watchers. The lock icon follows UserSession.room's private flag; tapping it
 * shows a confirm dialog, and togglePrivacy sends a SetRoomPublicRequest for the opposite
 * visibility.
 */
package com.iflytek.room.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.fightsong.square.data.RoomUnbindedEvMsg;
import com.iflytek.network.ClientLog;
import com.iflytek.network.HomeWatcherReceiver;
import com.iflytek.network.ScreenLockWatcher;
import com.iflytek.req.factory.bean.BaseLiveVideoBean;
import com.iflytek.req.factory.bean.LiveVideoUrlBean;
import com.iflytek.room.data.LiveRoomStatusChangeMsg;
import com.iflytek.room.data.StopRoomVideoMsg;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.KtvApplication;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.DialogUtil;
import unnamed.EventBusHolder;
import unnamed.FileLogger;
import unnamed.LiveStatusChecker;
import unnamed.LiveVideoClickListener;
import unnamed.LiveVideoReadyListenerA;
import unnamed.LiveVideoReadyListenerB;
import unnamed.LiveVideoReadyListenerC;
import unnamed.PrivacyUpdateCallback;
import unnamed.SetRoomPublicRequest;
import unnamed.StreamListener;
import unnamed.UserSession;
import unnamed.VideoPlayerView;

public class LiveVideoFragment extends BaseFragment implements View.OnClickListener, StreamListener {
  /**
   * Created in initViews; onResume, onPause and onDestroy all use it, so they rely on initViews
   * having run first.
   */
  public VideoPlayerView            liveController;
  private ImageView                 privacyIcon;
  private HomeWatcherReceiver       homeWatcher;
  private ScreenLockWatcher         screenLockWatcher;
  private LiveStatusChecker         liveStatusChecker;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Registered on both the shared event bus and the application bus, since the handled events can
    // come from either; onDestroy unregisters from both.
    EventBusHolder.getInstance().bus.register(this);
    KtvApplication.getInstance().eventBus.register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    EventBusHolder.getInstance().bus.unregister(this);
    KtvApplication.getInstance().eventBus.unregister(this);

    // The player is unpaused before release so it is not released while still flagged as paused.
    liveController.setVideoPaused(false);
    liveController.release();
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered
    // with hostActivity.
    hostActivity.unregisterReceiver(screenLockWatcher);
    liveStatusChecker.stop(hostActivity);
  }

  @Override
  public void onResume() {
    super.onResume();

    FileLogger.stop();

    // A new watcher is created on every resume, and onPause unregisters it, so these two methods
    // must stay paired.
    homeWatcher = new HomeWatcherReceiver(hostActivity);
    homeWatcher.listener = new LiveVideoReadyListenerB(this);
    liveController.setVideoPaused(false);
    updatePrivacyIcon();
  }

  @Override
  public void onPause() {
    super.onPause();

    hostActivity.unregisterReceiver(homeWatcher);
    // The video is paused whenever the fragment leaves the foreground and resumed in onResume.
    liveController.setVideoPaused(true);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.ss_live_fragment;
  }

  @Override
  public final void initViews(View v, LayoutInflater inflater) {
    // Outside a room the code is empty and the log path becomes "/ktvid_/包厢视频直播".
    String ktvCode = UserSession.isInRoom() ? UserSession.room.ktvCode : "";
    ClientLog.Build shareLink = ClientLog.log("/ktvid_" + ktvCode + "/包厢视频直播"
        , "click", "进入包厢视频直播", "bt_roomLive", "req_roomLive");

    screenLockWatcher = new ScreenLockWatcher(hostActivity);
    screenLockWatcher.listener = new LiveVideoReadyListenerA(this);

    liveStatusChecker = new LiveStatusChecker(hostActivity);
    liveStatusChecker.listener = new LiveVideoReadyListenerC(this);

    // The lock icon shares the live_control id that onClick switches on.
    privacyIcon = (ImageView) v.findViewById(R.id.live_control);
    liveController = new VideoPlayerView(hostActivity, (FrameLayout) v.findViewById(R.id.live_mask));
    privacyIcon.setOnClickListener(this);
    v.findViewById(R.id.live_invite_friends).setOnClickListener(this);

    ClientLog.log("/ktvid_" + ktvCode + "/包厢视频直播",
            "feedback", "进入包厢内视频直播", "page_roomLive", "resp_roomLive", shareLink);
  }

  private void updatePrivacyIcon() {
    // Not being in a room shows the lock icon, the same as a private room.
    if (!UserSession.isInRoom() || UserSession.room.isPrivate()) {
      privacyIcon.setImageResource(R.drawable.ss_live_lock_ico);
    } else {
      privacyIcon.setImageResource(R.drawable.ss_live_unlock_ico);
    }
  }

  public void onEventMainThread(LiveRoomStatusChangeMsg msg) {
    updatePrivacyIcon();
  }

  public void onEventMainThread(RoomUnbindedEvMsg msg) {
    // When the room is unbound, playback is released outright; a StopRoomVideoMsg releases it only
    // when isStop is true.
    liveController.release();
  }

  public void onEventMainThread(StopRoomVideoMsg msg) {
    if (msg.isStop()) {
      liveController.release();
    }
  }

  @Override
  protected final String getTitle() {
    return null;
  }

  @Override
  public void onClick(View view) {
    if (AppUtils.isRapidClick()) {
      return;
    }

    switch (view.getId()) {
      case R.id.live_control:
        Activity activity = hostActivity;
        LiveVideoClickListener clickListener = new LiveVideoClickListener(this);

        // No dialog is shown while the host is finishing.
        if (activity.isFinishing()) {
          return;
        }

        if (!UserSession.isInRoom()) {
          DialogUtil.showLoginDialog(activity);
        } else {
          // The message follows the current state: a private room gets room_live_privacy_change_on
          // and a public one gets room_live_privacy_change_off. Only the confirm button has a
          // listener; the cancel listener is null.
          DialogUtil.showConfirmDialog(activity, UserSession.room.isPrivate() ? activity.getString(R.string.room_live_privacy_change_on)
              : activity.getString(R.string.room_live_privacy_change_off), "", activity.getString(R.string.ensure), activity.getString(R.string.cancel),
              clickListener, null);
        }
        break;
      case R.id.live_invite_friends:
        InviteFriActivity.launch(hostActivity);
        break;
    }
  }

  @Override
  public final void onVideoUrlReceived(LiveVideoUrlBean liveVideoUrlBean) {
    // The server's privacy flag is stored only when a room is joined, but the icon is refreshed
    // either way.
    if (UserSession.isInRoom()) {
      UserSession.room.setIsPrivate(liveVideoUrlBean.getIsPrivate());
    }

    updatePrivacyIcon();
  }

  /**
   * Expects a joined room: only the log code falls back to empty, while the request reads
   * UserSession.room directly.
   */
  public static void togglePrivacy(LiveVideoFragment fragment) {
    String rommCode = UserSession.isInRoom() ? UserSession.room.ktvCode : "";
    ClientLog.Build setRoomShareLink = ClientLog.log("/ktvid_" + rommCode + "/包厢视频直播",
        "click", "点击私密公开", "bt_publicPrivate", "req_publicPrivate");

    fragment.hostActivity.showLoadingDialog(R.string.common_waiting_dialog_tips);

    // Example: a private room requests VIDEO_LIVE_PUBLIC, and a public one requests
    // VIDEO_LIVE_PRIVATE.
    int newType = UserSession.room.isPrivate() ? BaseLiveVideoBean.VIDEO_LIVE_PUBLIC : BaseLiveVideoBean.VIDEO_LIVE_PRIVATE;

    // The callback gets the code and the click-log Build so it can write a linked result entry.
    AppUtils2.createRequest(new SetRoomPublicRequest(UserSession.room.ktvCode, UserSession.room.roomCode, newType))
        .executeAsync(new PrivacyUpdateCallback(fragment, rommCode, setRoomShareLink));

  }

  public static void refreshPrivacyIcon(LiveVideoFragment fragment) {
    fragment.updatePrivacyIcon();
  }

  /**
   * getHostActivity, getRoomActivity and getLiveActivity all return the same hostActivity.
   */
  public static BaseFragmentActivity getHostActivity(LiveVideoFragment fragment) {
    return fragment.hostActivity;
  }

  public static BaseFragmentActivity getRoomActivity(LiveVideoFragment fragment) {
    return fragment.hostActivity;
  }

  public static BaseFragmentActivity getLiveActivity(LiveVideoFragment fragment) {
    return fragment.hostActivity;
  }

  public static VideoPlayerView getLiveController(LiveVideoFragment fragment) {
    return fragment.liveController;
  }

}
