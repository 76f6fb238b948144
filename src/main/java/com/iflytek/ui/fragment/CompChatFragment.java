/*
 * Shows the room chat screen: a login prompt when no user is logged in, otherwise the room panel
 * with optional live video, an embedded group chat controller, room details and an offline view. A
 * banner pager sits alongside, rotated automatically only for a logged-out user. onResume drives
 * each refresh: updateRoomInfo picks the panel, feeds the live player, sets up the chat controller
 * and hooks this fragment into the host activity's key filter and result listeners, then
 * loadNowSong requests the current song. Bus messages update the chat, theme, subject and member
 * count in place. The isStopped flag, set in onStop and cleared in onResume, gates controller
 * resume and host registration.
 */
package com.iflytek.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.browser.photobrowser.BrowserPhotoActivity;
import com.iflytek.data.guessgame.NowSongData;
import com.iflytek.offlinektv.gift.BarrageActivity;
import com.iflytek.offlinektv.gift.BarrageSendMsg;
import com.iflytek.req.factory.bean.BaseLiveVideoBean;
import com.iflytek.room.data.RoomSubjectChangeMsg;
import com.iflytek.room.data.RoomThemeChangeMsg;
import com.iflytek.room.data.RoomUserCountChangeMsg;
import com.iflytek.room.ui.KtvRoomSettingFragmentActivity;
import com.iflytek.room.ui.LiveVideoFragment;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.utils.EditUserPhotoUtils;
import com.iflytek.utils.EditUserPhotoUtils.PhotoUploadType;
import com.torbevo.kalaok.activitys.BoxTopicActivity;
import com.torbevo.kalaok.activitys.CompUserActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.views.CircleImageView;
import com.torbevo.kalaok.views.CircleImageView2;
import com.torbevo.kalaok.widget.indicator.IconPageIndicator;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.AppUtils;
import unnamed.PageIndicator;
import unnamed.TabTextStyle;
import unnamed.ViewPagerScroller;
import unnamed.AppUtils2;
import unnamed.PageChangeListener;
import unnamed.DisplayUtils;
import unnamed.ChatController;
import unnamed.ImageCacheManager;
import unnamed.EventBusHolder;
import unnamed.OnlinePhotoPage;
import unnamed.LocalPhotoPage;
import unnamed.PhotoPageAdapter;
import unnamed.PhotoPickerHelper;
import unnamed.LiveVideoUrlRequest;
import unnamed.LiveUrlCallback;
import unnamed.SidebarMenu;
import unnamed.AvatarLoadCallback;
import unnamed.PositionFilter;
import unnamed.CompChatRefreshListener;
import unnamed.CompChatSyncListener;
import unnamed.CompChatErrorListener;
import unnamed.CompChatLoadListener;
import unnamed.CompChatSubjectCallback;
import unnamed.CompChatTouchListener;
import unnamed.PageSwitchHandler;
import unnamed.BannerPagerAdapter;
import unnamed.PageRotateThread;
import unnamed.ActivityResultListener2;

/**
 * Acts as the host activity's PositionFilter through accept, so a back press can close the chat
 * bar, and as its ActivityResultListener2 through onActivityResult; both hooks are set in
 * updateRoomInfo and removed in onDetach.
 */
public class CompChatFragment extends BaseMainTitleFragment implements
        View.OnClickListener, PageChangeListener, PositionFilter,

        ActivityResultListener2
{
    /**
     * Root of the chat area; hideChatView and resetChatView make it visible again. Public and also
     * read through getChatContainer; onDetach sets it to null.
     */
    public View chatContainer;

    private LiveVideoFragment liveVideoFragment;

    /**
     * Null until the first logged-in updateRoomInfo, and again after onDestroyView or onDetach,
     * which is why most callers check it first.
     */
    private ChatController chatFragment;
    /**
     * Owns the bottom dialog with local and online photo pages. Created in onAttach when missing;
     * its dialog is built on the first dialogText click and reused afterwards.
     */
    private PhotoPickerHelper groupDialogHelper;

    private View liveVideoContainer;

    @Deprecated
    private TextView topicText;
    private View avatarPanel;
    private View partnerAvatarPanel;
    private TextView themeNameText;
    private TextView ktvNameText;
    private CircleImageView2 userAvatar;
    private CircleImageView2 partnerAvatar;
    private TextView userCountText;
    @Deprecated
    private TextView userListText;
    private TextView dialogText;
    private TextView photoText;

    private TextView titleText2;
    private TextView messageText;

    private View chatEntryView;
    private TextView barrageText;
    private PageIndicator pageIndicator;
    private ViewPager viewPager;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Banner page views, one per entry in indicatorResIds; the same array is handed to
     * BannerPagerAdapter. Set to null in onDetach.
     */
    private ImageView[] indicatorViews;
    /**
     * Indicator dot drawable for each banner page, parallel to indicatorViews.
     */
    private int[] indicatorBackgroundIds;
    /**
     * Banner page shown last: written by onPageSelected and the static index helpers, saved as
     * curIndex and restored in onViewStateRestored.
     */
    private int currentIndex = 0;
    /**
     * True between onStop and the next onResume; while set, updateRoomInfo neither resumes the
     * chat controller nor registers with the host activity.
     */
    private boolean isStopped = false;
    /**
     * Starts true and turns false in onDetach; read from outside through isAttached.
     */
    private boolean isAttached = true;
    private FrameLayout chatFrame;

    private TextView systemNameText;
    private TextView systemNameHint;

    private CircleImageView systemAvatar;
    private CircleImageView systemAvatarAlt;
    private Button actionButton;
    private View offlineView;

    /**
     * Stays null if the reflective swap in initViews fails, in which case the pager keeps its own
     * scroller.
     */
    private ViewPagerScroller scroller;

    /**
     * 登录提示
     */
    private View loginPrompt;

    private View roomPanel;

    private Handler handler = new PageSwitchHandler(this);
    /**
     * Banner drawables; their count fixes the length of indicatorViews and indicatorBackgroundIds.
     */
    private int[] indicatorResIds;

    /**
     * Registers on both event buses so the onEventMainThread methods receive messages; onDetach
     * unregisters from the same two buses. The photo dialog helper is only created when missing,
     * and onDetach clears it, so each attach gets a fresh one.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        EventBusHolder.getInstance().bus.register(this);//注册接收更新

        KtvApplication.getInstance()
                .eventBus.register(this);

        if (groupDialogHelper == null)
            groupDialogHelper = new PhotoPickerHelper(hostActivity);
    }

    /**
     * Forwards the pause to the chat controller if it exists. An open photo dialog is dismissed
     * only when no user is logged in; a logged-in user keeps it open across the pause.
     */
    public void onPause()
    {
        super.onPause();

        if (chatFragment != null)
        {
            chatFragment.onPause();
        }

        if (groupDialogHelper != null && !UserSession.isLoggedIn())
        {
            PhotoPickerHelper helper = groupDialogHelper;
            if (helper.dialog != null && helper.dialog.isShowing())
            {
                helper.dialog.dismiss();
            }
        }
    }

    /**
     * 返回要显示的布局资源id
     *
     * @return 布局资源id
     */
    @Override
    public final int getLayoutId()
    {
        return R.layout.comp_chat_view;
    }

    /**
     * Requires chatFragment to be set. Hides the keyboard, clears the controller's empty state and
     * shows the chat container; hideChatView does the same without the keyboard step and is
     * skipped when no controller exists.
     */
    public final void resetChatView()
    {
        AppUtils.hideKeyboard(hostActivity);
        chatFragment.setEmptyState(View.GONE);
        chatContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up all views, wires click listeners, builds the banner pager and its indicator, and
     * applies the optional button texts from the application's ubdConfig. Some steps depend on the
     * login state at this moment: the banner rotation thread and the sidebar avatar load run only
     * for a logged-out user.
     */
    @Override
    public final void initViews(View view, LayoutInflater inflater)
    {
        loginPrompt = view.findViewById(R.id.rl_room_data);

        roomPanel = view
                .findViewById(R.id.fl_video_container);
        liveVideoContainer = view.findViewById(R.id.fl_live_video);

        titleText2 = (TextView) view.findViewById(R.id.tv_title_live);
        messageText = (TextView) view.findViewById(R.id.tv_message_live);
        offlineView = view.findViewById(R.id.ll_offline);
        ktvNameText = (TextView) view.findViewById(R.id.tv_ktv_name);
        systemNameText = (TextView) view.findViewById(R.id.tv_system_name);
        systemNameHint = (TextView) view.findViewById(R.id.tv_system_name_hint);
        systemAvatar = (CircleImageView) view.findViewById(R.id.iv_system_mini);
        systemAvatarAlt = (CircleImageView) view.findViewById(R.id.iv_system_mini_full);
        actionButton = (Button) view.findViewById(R.id.btn_action);

        chatFrame = (FrameLayout) view
                .findViewById(R.id.fl_chat_container);

        topicText = (TextView) view.findViewById(R.id.tv_topic);
        topicText.setOnClickListener(this);

        avatarPanel = view.findViewById(R.id.rl_avatar_panel);
        // 主题名称
        themeNameText = (TextView) view
                .findViewById(R.id.tv_theme_subject);
        // 用户头像
        userAvatar = (CircleImageView2) view
                .findViewById(R.id.iv_muser_avatar);
        partnerAvatar = (CircleImageView2) view
                .findViewById(R.id.iv_puser_avatar);
        partnerAvatarPanel = view
                .findViewById(R.id.rl_partner_avatar_panel);
        // 用户个数
        userCountText = (TextView) view
                .findViewById(R.id.tv_user_count);
        // 用户
        userListText = (TextView) view.findViewById(R.id.tv_users);
        dialogText = (TextView) view
                .findViewById(R.id.tv_room_dialog);
        // 拍照
        photoText = (TextView) view.findViewById(R.id.tv_room_photo);
        // 弹幕
        barrageText = (TextView) view
                .findViewById(R.id.tv_room_barrage);
        // 聊天页面
        chatContainer = view
                .findViewById(R.id.ll_room_chat_container);

        // 用户列表
        userListText.setOnClickListener(this);
        dialogText.setOnClickListener(this);
        // 拍照
        photoText.setOnClickListener(this);
        // 弹幕
        barrageText.setOnClickListener(this);

        actionButton.setOnClickListener(this);
        titleText.setOnClickListener(this);

        // 每个view的点要跟每个广告图片是对应的。
        initIndicatorImages();
        
    	// Button title and message come from ubdConfig when present; an empty value leaves the
    	// layout's own text in place.
    	if(KtvApplication.getInstance().ubdConfig != null){
    		if(AppUtils2.isNotEmpty(KtvApplication.getInstance().ubdConfig.getUbdBtnTitle())){
    			titleText2.setText(KtvApplication.getInstance().ubdConfig.getUbdBtnTitle());
    		}
    		
    		if(AppUtils2.isNotEmpty(KtvApplication.getInstance().ubdConfig.getUbdBtnMessage())){
    			messageText.setText(KtvApplication.getInstance().ubdConfig.getUbdBtnMessage());
    		}
    	}

        // 广告适配器
        viewPager = (ViewPager) view
                .findViewById(R.id.vp_view_pager);
        // initIndicatorImages must have run before this, since the adapter takes the two arrays it
        // fills.
        pagerAdapter = new BannerPagerAdapter(this,
                indicatorBackgroundIds, indicatorViews);
        viewPager.setAdapter(pagerAdapter);

        // Replaces the ViewPager's private mScroller field with a ViewPagerScroller using an
        // accelerating interpolator, which changes how page switches animate. If the field cannot
        // be found or set, the stack trace is printed and the default scroller stays; scroller is
        // then null.
        try
        {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new ViewPagerScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            mScroller.set(viewPager, scroller);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The indicator is bound to the pager and reports page changes to onPageSelected, which
        // records currentIndex.
        pageIndicator = (IconPageIndicator) view
                .findViewById(R.id.pi_page_indicator);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setCurrentItem(currentIndex);
        pageIndicator.setOnPageChangeListener(this);

        chatEntryView = view.findViewById(R.id.app_chat);
        chatEntryView.setOnClickListener(this);

        if (!UserSession.isLoggedIn())
        {
            // The rotation thread gets this fragment and is only started for a logged-out user; a
            // logged-in user gets no automatic rotation.
            new PageRotateThread(this).start();
        }

        // 刷新
        view.findViewById(R.id.iv_room_btn_refresh)
                .setOnClickListener(this);

        // 隐藏输入法的触摸监听
        AppUtils.setupHideKeyboardOnTouch(view, chatContainer,
                new CompChatTouchListener(this));

        // The stored avatar is loaded into a sidebar menu's avatar view only for a logged-out user
        // with a non-empty avatar URL. The URL is read again from the application context and
        // checked a second time before loading.
        if (!UserSession.isLoggedIn()
                && AppUtils2.isNotEmpty(AppUtils2.getAvatarUrl(hostActivity)))
        {
            SidebarMenu sidebarMenu = new SidebarMenu(hostActivity);
            CompChatLoadListener loadListener = new CompChatLoadListener(this);

            String avatarUrl = AppUtils2
                    .getAvatarUrl(KtvApplication.getInstance());
            if (AppUtils2.isNotEmpty(avatarUrl))
            {
                AppUtils2.loadImage(avatarUrl,
                        sidebarMenu.avatarView,
                        new AvatarLoadCallback(sidebarMenu, loadListener), true);
            }
        }

        liveVideoFragment = new LiveVideoFragment();
        // The live video child fragment is added here, and updateRoomInfo later fills its
        // player's room. This must happen first, or the assignments there fail on a null field.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_live_video, liveVideoFragment).commit();
    }

    /**
     * Builds one ImageView per banner drawable and gives each page the same dot drawable. If
     * decoding the images runs out of memory, the views are rebuilt without images, so both arrays
     * still hold one entry per page and the pager keeps its page count.
     */
    private void initIndicatorImages()
    {
        indicatorResIds = new int[]{R.drawable.room_banner_1, R.drawable.room_banner_2,
                R.drawable.room_banner_3, R.drawable.room_banner_4};
        indicatorViews = new ImageView[indicatorResIds.length];
        indicatorBackgroundIds = new int[indicatorResIds.length];
        try
        {
            for (int i = 0; i < indicatorResIds.length; i++)
            {
                ImageView imageView = new ImageView(hostActivity);
                indicatorViews[i] = imageView;
                imageView.setImageResource(indicatorResIds[i]);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                indicatorBackgroundIds[i] = R.drawable.online_page_dot;
            }
        } catch (OutOfMemoryError e)
        {
            for (int i = 0; i < indicatorResIds.length; i++)
            {
                ImageView imageView = new ImageView(hostActivity);
                indicatorViews[i] = imageView;
                indicatorBackgroundIds[i] = R.drawable.online_page_dot;
            }
        }
    }

    /**
     * Dispatches on the clicked view's identity; the refresh button has no field and is matched by
     * its id instead. Dialog, photo and barrage actions run only when ToastUtil.checkAndPrompt
     * returns true, and photo and barrage also skip rapid repeated clicks.
     */
    public void onClick(View v)
    {
        if (v == userListText)
        {
            // 列表活动
            Intent intent = new Intent(hostActivity, CompUserActivity.class);
            startActivity(intent);
        } else if (v == dialogText)
        {
            if (ToastUtil.checkAndPrompt(getActivity()))
            {
                PhotoPickerHelper helper = groupDialogHelper;
                // Built on first use and kept in the helper: a full-width window whose close
                // button and two backgrounds all report clicks to the helper, plus a tab pager
                // holding the local page first and the online page second.
                if (helper.dialog == null)
                {
                    helper.dialog = new Dialog(helper.activity, R.style.myDialog);
                    helper.dialog.setContentView(LayoutInflater.from(helper.activity)
                            .inflate(R.layout.offline_gift_view, null));
                    Display display = helper.activity.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams attributes = helper.dialog.getWindow().getAttributes();
                    attributes.width = display.getWidth();
                    helper.dialog.getWindow().setGravity(80);
                    helper.dialog.getWindow().setAttributes(attributes);
                    helper.iconView = (ImageView) helper.dialog.findViewById(R.id.closeBtn);
                    helper.iconView.setOnClickListener(helper);
                    helper.dialog.findViewById(R.id.giftBg).setOnClickListener(helper);
                    helper.actionView = helper.dialog.findViewById(R.id.giftDialogBg);
                    helper.actionView.setOnClickListener(helper);
                    helper.viewPager = (ViewPager) helper.dialog.findViewById(R.id.viewpager);
                    helper.localPage = new LocalPhotoPage(helper.activity, helper.dialog);
                    helper.onlinePage = new OnlinePhotoPage(helper.activity, helper.dialog);
                    helper.pages = new ArrayList<>();
                    helper.pages.add(helper.localPage);
                    helper.pages.add(helper.onlinePage);
                    helper.pagerAdapter = new PhotoPageAdapter(helper.pages);
                    helper.viewPager.setAdapter(helper.pagerAdapter);
                    helper.tabIndicator = (TabPageIndicator) helper.dialog.findViewById(R.id.indicators);
                    helper.tabIndicator.setTextType(new TabTextStyle(17, R.drawable.gift_tab_selected, 15, R.drawable.gift_tab_normal, 1));
                    helper.tabIndicator.setViewPager(helper.viewPager);
                }
                // Every show resets to the first tab and refreshes both pages, so reopening the
                // dialog reloads its content.
                helper.dialog.show();
                helper.tabIndicator.setCurrentItem(0);
                helper.localPage.refresh();
                helper.onlinePage.refresh();
            }
        } else if (v == photoText)
        {
            // 拍照
            if (!AppUtils.isRapidClick()
                    && ToastUtil.checkAndPrompt(getActivity()))
            {
                BrowserPhotoActivity.launch(hostActivity,
                        PhotoUploadType.PIC_SHOW, null, null, true, null);
            }
        } else if (v == barrageText)
        {
            // 弹幕
            if (!AppUtils.isRapidClick()
                    && ToastUtil.checkAndPrompt(getActivity()))
            {
                getActivity().startActivity(new Intent(getActivity(),
                        BarrageActivity.class));
            }
        } else if (v == actionButton)
        {
            // The action button only runs the check and its prompt.
            ToastUtil.checkAndPrompt(hostActivity);
        } else if (v.getId() == R.id.iv_room_btn_refresh)
        {
            // Requires the host to be a HomeFragmentActivity; the cast throws otherwise. The
            // refresh outcome comes back through CompChatRefreshListener.
            SidebarMenu sideMenu = new SidebarMenu(
                    (HomeFragmentActivity) hostActivity);
            sideMenu.requestRefresh(new CompChatRefreshListener(this));
        } else if (v == topicText)
        {
            BoxTopicActivity.launch(hostActivity);
        } else if (v == titleText)
        {
            // 这里点击了会跳转到包厢设置页面
            if (UserSession.isLoggedIn())
            {
                KtvRoomSettingFragmentActivity.launch(hostActivity);
            }
        } else if (v == chatEntryView)
        {
            // The chat entry starts a sync through a new sidebar menu; the outcome is handled by
            // CompChatSyncListener.
            SidebarMenu sideMenu = new SidebarMenu(hostActivity);
            sideMenu.requestSync(new CompChatSyncListener(this));
        }
    }

    /**
     * Does nothing when no chat controller exists; otherwise clears the controller's empty state
     * and shows the chat container.
     */
    private void hideChatView(int params)
    {
        if (chatFragment != null)
        {
            chatFragment.setEmptyState(View.GONE);
            chatContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Consumes only the back key, and only while the chat controller's bar is visible: the bar is
     * closed and true is returned. For example, back with the bar open gives true; back with no
     * controller counts as GONE and gives false, as does any other key.
     */
    @Override
    public final boolean accept(int keycode)
    {
        boolean consume = false;

        if (keycode == KeyEvent.KEYCODE_BACK)
        {
            int visibility = chatFragment != null ? chatFragment
                    .getBarVisibility() : View.GONE;
            if (visibility == View.VISIBLE)
            {
                hideChatView(View.GONE);
                consume = true;
            }
        }

        return consume;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                           Intent data)
    {
        // Request 100 with RESULT_OK is the chat result: a true change extra reloads the chat
        // list. Everything else, including request 100 with another result code, goes to the photo
        // upload helper with CompChatErrorListener.
        if (resultCode == Activity.RESULT_OK && requestCode == 100)
        {
            boolean isChanged = data.getBooleanExtra("change", false);
            if (isChanged)
            {
                chatFragment.refreshList();
            }
        } else
        {
            EditUserPhotoUtils.getInstance().onActivityResult(requestCode,
                    resultCode, data, PhotoUploadType.PIC_SHOW,
                    new CompChatErrorListener(this));

        }
    }

    @Override
    public void onResume()
    {
        // Cleared before updateRoomInfo so that this resume also resumes the chat controller and
        // registers with the host activity.
        isStopped = false;
        super.onResume();
        updateRoomInfo();
        loadNowSong();
    }

    /**
     * Requests the room's now-playing song by ktvCode and roomCode; the reply goes to
     * CompChatSubjectCallback. Nothing happens when there is no current room.
     */
    private void loadNowSong()
    {
        if (UserSession.room != null)
        {
            NowSongData data = new NowSongData("nowSong",
                    UserSession.room.ktvCode,
                    UserSession.room.roomCode);
            data.load(new CompChatSubjectCallback(this));
        }
    }

    /**
     * Logged out: hides the room panel, shows the login prompt and resets the title to the app
     * name with no arrow. Logged in: shows the room panel, sets up live video and the chat
     * controller, fills the welcome text and room details, then picks between chat frame and
     * offline view. Runs on every resume and also through callUpdateRoomInfo.
     */
    private void updateRoomInfo()
    {
        // 未登陆的话要提示登陆
        if (!UserSession.isLoggedIn())
        {
            roomPanel.setVisibility(View.GONE);
            loginPrompt.setVisibility(View.VISIBLE);
            titleText.setText(hostActivity.getString(R.string.app_name));
            titleText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else
        {
            roomPanel.setVisibility(View.VISIBLE);
            offlineView.setVisibility(View.VISIBLE);
            chatFrame.setVisibility(View.VISIBLE);
            loginPrompt.setVisibility(View.GONE);

            // With live video, the player's controller gets ktvCode as ktvId, roomCode as
            // streamId, the inner-room mode and the fragment as listener before the stream URL
            // request is sent; LiveUrlCallback receives the URL.
            if (UserSession.room.haveLiveVideo())
            {
                liveVideoContainer.setVisibility(View.VISIBLE);
                LiveVideoFragment fragment = liveVideoFragment;
                fragment.liveController.ktvId = UserSession.room.ktvCode;
                fragment.liveController.streamId = UserSession.room.roomCode;
                fragment.liveController.mode = BaseLiveVideoBean.INNER_ROOM_LIVE_ID;
                fragment.liveController.listener = fragment;
                int liveId = BaseLiveVideoBean.INNER_ROOM_LIVE_ID;
                AppUtils2.createRequest(new LiveVideoUrlRequest(UserSession.room.ktvCode,
                        UserSession.room.roomCode, liveId))
                        .executeAsync(new LiveUrlCallback(fragment));
            } else
            {
                liveVideoContainer.setVisibility(View.GONE);
            }

            // The chat controller is created once, with arguments for a room group chat. Later
            // resumes only reuse it until onDestroyView or onDetach clears it.
            if (chatFragment == null)
            {
                chatFragment = new ChatController(hostActivity, this);
                Bundle chatArgs = new Bundle();
                chatArgs.putString("groupId", String
                        .valueOf(UserSession.room.groupId));
                chatArgs.putBoolean("chatType", true);
                chatArgs.putBoolean("isRoom", true);
                chatFragment.arguments = chatArgs;
                chatFrame.addView(chatFragment
                        .createView(hostActivity.getLayoutInflater()));
            }

            // Skipped while isStopped is set, so only a refresh outside the stopped state resumes
            // the controller.
            if (!isStopped)
            {
                chatFragment.onResume(true);
            }

            // If the controller's bar is not showing, the chat container is made visible; when the
            // bar is visible the container keeps whatever state it had.
            int visibility = chatFragment.getBarVisibility();
            if (visibility != View.VISIBLE)
            {
                chatContainer.setVisibility(View.VISIBLE);
            }

            // Set on every resume that is not stopped and removed in onDetach; the casts require a
            // HomeFragmentActivity host.
            if (!isStopped)
            {
                ((HomeFragmentActivity) hostActivity).keyFilter = this;
                ((HomeFragmentActivity) hostActivity).addResultListener(this);
            }

            // The welcome format string takes the KTV name; both system name views show the same
            // systemName.
            ktvNameText.setText(String.format(
                    getString(R.string.welcomeTips),
                    UserSession.room.ktvName));
            systemNameText.setText(UserSession.room.systemName);
            systemNameHint.setText(UserSession.room.systemName);

            updateRoomTheme();
            // The visibility set above is provisional: online shows the chat frame and hides the
            // offline view, offline does the reverse and loads the system avatar into both small
            // avatar views, falling back to the default room avatar drawable.
            if (ToastUtil.isOnline())
            {
                offlineView.setVisibility(View.GONE);
                chatFrame.setVisibility(View.VISIBLE);
            } else
            {
                offlineView.setVisibility(View.VISIBLE);
                chatFrame.setVisibility(View.GONE);

                if (UserSession.room != null)
                {
                    ImageCacheManager.getInstance().displayImage(
                            UserSession.room.systemAvatar,
                            systemAvatar, R.drawable.room_system_avatar);

                    ImageCacheManager.getInstance().displayImage(
                            UserSession.room.systemAvatar,
                            systemAvatarAlt, R.drawable.room_system_avatar);
                }
            }
        }
    }

    /**
     * The title falls back in order: roomSubject, then roomThemeSubject, then the app name. For
     * example, an empty roomSubject with theme subject X shows X; both empty show the app name.
     * The arrow drawable with 5dp padding marks the title as the entry to room settings, as in
     * onClick. Also fills the theme name and member count.
     */
    private void updateRoomTheme()
    {
        String roomSubject = null;
        if (AppUtils2.isNotEmpty(UserSession.room.roomSubject))
        {
            roomSubject = UserSession.room.roomSubject;
        } else
        {
            roomSubject = UserSession.room.roomThemeSubject;
        }
        if (!AppUtils2.isNotEmpty(roomSubject))
        {
            roomSubject = hostActivity.getString(R.string.app_name);
        }

        titleText.setText(roomSubject);
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, hostActivity
                .getResources().getDrawable(R.drawable.room_title_settings_arrow),
                null);
        titleText.setCompoundDrawablePadding(DisplayUtils.dip2px(hostActivity,
                5.0F));
        themeNameText.setText(UserSession.room.roomThemeName);
        userCountText.setText(String.format(
                getString(R.string.room_members),
                UserSession.room.roomUserCount));
    }

    /**
     * Calls ChatController.clearInstance while a controller exists, marks the fragment stopped,
     * then closes the chat bar through hideChatView.
     */
    public void onStop()
    {
        if (chatFragment != null)
        {
            ChatController.clearInstance();
        }

        isStopped = true;
        super.onStop();

        hideChatView(View.GONE);
    }

    /**
     * Undoes onAttach and updateRoomInfo: clears the host's key filter and result listener,
     * unregisters from both buses and drops the helper, views and controller. The host casts must
     * come before hostActivity is set to null.
     */
    public void onDetach()
    {
        super.onDetach();

        if (chatFragment != null)
        {
            ChatController.clearInstance();
        }

        ((HomeFragmentActivity) hostActivity).keyFilter = null;
        ((HomeFragmentActivity) hostActivity).removeResultListener(this);
        isAttached = false;

        EventBusHolder.getInstance().bus.unregister(this);
        KtvApplication.getInstance()
                .eventBus.unregister(this);
        groupDialogHelper = null;

        chatContainer = null;
        chatFragment = null;

        indicatorViews = null;
        hostActivity = null;
    }

    /**
     * Releases the controller and drops it, so the next logged-in updateRoomInfo builds a new one
     * and adds its view to the new chat frame.
     */
    public void onDestroyView()
    {
        super.onDestroyView();

        if (chatFragment != null)
        {
            chatFragment.releaseResources();
            chatFragment = null;
        }
    }

    @Override
    protected final String getPageName()
    {
        return "包厢聊天";
    }

    @Override
    protected final String getTitle()
    {
        return getString(R.string.app_name);
    }

    @Override
    public final void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public final void onPageSelected(int arg0)
    {
        // 这里是记录用户滑动到第几个广告页面
        currentIndex = arg0;
    }

    /**
     * Saves the banner index, the stopped flag and, when a controller exists, its list position,
     * page, header offset and chat identity under keys that onViewStateRestored reads back; a key
     * renamed on one side loses that value. For example, firstVisible is stored under count and
     * isGroupChat under chatType.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putInt("curIndex", currentIndex);
        outState.putBoolean("isStopped", isStopped);

        if (chatFragment != null)
        {
            ChatController fragment = (ChatController) chatFragment;
            outState.putInt("count", fragment.firstVisible);
            outState.putInt("page", fragment.pageNo);
            outState.putInt("cacheTop", fragment.headerOffset);
            outState.putBoolean("chatType", fragment.isGroupChat);
            outState.putBoolean("isRoom", fragment.isRoom);
            outState.putBoolean("isOnline", fragment.isOnline);
            outState.putInt("type", fragment.chatType);
            outState.putString("groupId", fragment.groupId);
            outState.putInt("talkId", fragment.chatId);
        }
    }

    /**
     * Restores the banner index and stopped flag; the controller fields are restored only if a
     * controller exists when this runs.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
        {
            currentIndex = savedInstanceState.getInt("curIndex");
            isStopped = savedInstanceState.getBoolean("isStopped");

            if (chatFragment != null)
            {
                ChatController fragment = (ChatController) chatFragment;
                fragment.firstVisible = savedInstanceState.getInt("count");
                fragment.pageNo = savedInstanceState.getInt("page");
                fragment.headerOffset = savedInstanceState.getInt("cacheTop");
                fragment.isGroupChat = savedInstanceState.getBoolean("chatType");
                fragment.isRoom = savedInstanceState.getBoolean("isRoom");
                fragment.isOnline = savedInstanceState.getBoolean("isOnline");
                fragment.chatType = savedInstanceState.getInt("type");
                fragment.groupId = savedInstanceState.getString("groupId");
                fragment.chatId = savedInstanceState.getInt("talkId");
            }
        }
    }

    /**
     * Sends the barrage message's text into the room chat through the controller.
     */
    public void onEventMainThread(BarrageSendMsg event)
    {
        chatFragment.sendText(event.getMsg());
    }

    /**
     * Rebuilds title, theme name and member count from the current room.
     */
    public void onEventMainThread(RoomThemeChangeMsg event)
    {
        updateRoomTheme();
    }

    /**
     * Sets the title to the new subject directly, without the fallbacks of updateRoomTheme, so an
     * empty subject leaves an empty title.
     */
    public void onEventMainThread(RoomSubjectChangeMsg event)
    {
        titleText.setText(event.getRoomSubject());
    }

    /**
     * Only the member count changes; the format string is the same one updateRoomTheme uses.
     */
    public void onEventMainThread(RoomUserCountChangeMsg event)
    {
        userCountText.setText(String.format(
                getString(R.string.room_members),
                event.getRoomUserCount()));
    }
    /**
     * Static accessors that read and write private fields from outside the class; each one takes
     * the fragment and does nothing beyond the field access or call.
     */
    public static ChatController getChatFragment(CompChatFragment fragment)
    {
        return fragment.chatFragment;
    }

    public static View getChatContainer(CompChatFragment fragment)
    {
        return fragment.chatContainer;
    }

    /**
     * Returns avatarPanel; the partner's panel comes from getAvatarPanel.
     */
    public static View getPhotoPanel(CompChatFragment fragment)
    {
        return fragment.avatarPanel;
    }

    public static CircleImageView2 getUserAvatar(CompChatFragment fragment)
    {
        return fragment.userAvatar;
    }

    /**
     * Returns partnerAvatarPanel, not avatarPanel.
     */
    public static View getAvatarPanel(CompChatFragment fragment)
    {
        return fragment.partnerAvatarPanel;
    }

    public static CircleImageView2 getPartnerAvatar(CompChatFragment fragment)
    {
        return fragment.partnerAvatar;
    }

    public static TextView getTopicText(CompChatFragment fragment)
    {
        return fragment.topicText;
    }

    /**
     * Runs the full refresh, including the isStopped checks, outside the lifecycle callbacks.
     */
    public static void callUpdateRoomInfo(CompChatFragment fragment)
    {
        fragment.updateRoomInfo();
    }

    public static void callLoadNowSong(CompChatFragment fragment)
    {
        fragment.loadNowSong();
    }

    public static boolean isAttached(CompChatFragment fragment)
    {
        return fragment.isAttached;
    }

    public static int getCurrentIndex(CompChatFragment fragment)
    {
        return fragment.currentIndex;
    }

    public static void resetIndex(CompChatFragment fragment, int index)
    {
        fragment.currentIndex = index;
    }

    /**
     * No bound check: the value can pass the last banner index until resetIndex sets it back.
     */
    public static void incrementCurrentIndex(CompChatFragment fragment)
    {
        fragment.currentIndex++;
    }

    public static int[] getIndicatorBackgroundIds(CompChatFragment fragment)
    {
        return fragment.indicatorBackgroundIds;
    }

    public static Handler getHandler(CompChatFragment fragment)
    {
        return fragment.handler;
    }

    public static ViewPagerScroller getScroller(CompChatFragment fragment)
    {
        return fragment.scroller;
    }

    public static PageIndicator getPageIndicator(CompChatFragment fragment)
    {
        return fragment.pageIndicator;
    }
}// end class
