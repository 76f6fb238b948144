/*
 * Runs the chat side of an online KTV room screen. It registers on two event buses when attached
 * and turns server events into chat rows: messages, song changes, challenges, joins, leaves, gifts
 * and sing results. It also keeps a roster of room users keyed by uid, which feeds the audience
 * count. initViews places the chat list as the content of a PullExpandView whose menu holds a
 * KtvSingPanel, with a ChargeHost input panel at the bottom. switchPanel, toggleMenu and
 * applyLayoutMode move between the chat input and the menu, and showMessage sends text to the user
 * picked by onEventMainThread(UserInfo) or to the room when none is picked.
 */
package com.iflytek.onlinektv.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iflytek.ihoupopstarclient.nodejs.response.Client;
import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;
import com.iflytek.ihoupopstarclient.nodejs.response.MessageSentMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.PropUsedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SingEndedEntityMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongAddedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChallengedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.ihoupopstarclient.nodejs.response.User;
import com.iflytek.ihoupopstarclient.nodejs.response.UserJoinedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UserLeftMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.UsersSyncedMsg;
import com.iflytek.onlinektv.activitys.OnlineKtvAudienceActivity;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.iflytek.onlinektv.entity.UserSyncedClient;
import com.iflytek.onlinektv.interaction.items.OnlineKtvChatItem;
import com.iflytek.onlinektv.interaction.items.OnlineKtvChatItem.OnlineMsgType;
import com.iflytek.onlinektv.interaction.items.SendGiftEntity;
import com.iflytek.ui.fragment.BaseBackTitleFragment;
import com.iflytek.utils.ArrayHashMap;
import com.iflytek.views.pullexpandlib.PullExpandView;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.GiftInfo;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FileLogger;
import unnamed.TouchListener;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.AppUtils2;
import unnamed.DisplayUtils;
import unnamed.ChargeHost;
import unnamed.LoadingView;
import unnamed.CodeConstants;
import unnamed.ChallengeService;
import unnamed.GiftPanelView;
import unnamed.GiftPagerAdapter;
import unnamed.InteractionShowListener;
import unnamed.InteractionHideListener;
import unnamed.InteractionTouchListener;
import unnamed.InteractionItemClickListener;
import unnamed.InteractionMessageHandler;
import unnamed.InputLengthWatcher;
import unnamed.KtvSingPanel;
import unnamed.SingPlayer;
import unnamed.GiftDialog;
import unnamed.GiftSendListener;
import unnamed.GiftRepository;
import unnamed.ScorePanel;
import unnamed.OnlineMsgFormatter;
import unnamed.EventBusHolder2;
import unnamed.ItemAdapter;
import unnamed.PositionFilter;
import unnamed.ActivityResultListener2;

/**
 * Fragment for the room chat; it also serves as the input panel's loading view, as the host
 * activity's back-key filter and, while resumed, as its activity-result listener.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class OnlineKtvInteraction extends BaseBackTitleFragment implements
View.OnClickListener, LoadingView, PositionFilter, ActivityResultListener2 {

	// What the handler receives 500 ms after onEventMainThread(UserInfo) writes a reply hint.
	private static final int MESSAGE_UNDER_LEFT_CHANGE = 0;
	
	private PullExpandView pullExpand;
	private ListView chatListView;
	private View chatView;
	private View menuView;

	private TextView countTextView;

	private View titleView;

	// Backing list of chatItemAdapter; addChatItem caps it at 80 rows by dropping the oldest.
	private List<OnlineKtvChatItem> chatItems;
	private ItemAdapter<OnlineKtvChatItem> chatItemAdapter;

	private ChargeHost inputPanel;
	private FrameLayout bottomPanelContainer;
	private FrameLayout headerView;
	private TextView footerView;
	
	private FrameLayout giftContainer;
	// Holds this fragment; used for the delayed MESSAGE_UNDER_LEFT_CHANGE post.
	private Handler handler = new InteractionMessageHandler(this); 

	// Reply target: when set, showMessage sends to this uid, and when null it sends to the room.
	// Hiding the input panel clears it.
	private UserInfo userInfo;

	private KtvSingPanel ktvSingPanel;
	
	private View noticeView;
	private TextView songdownloaded;

	// Room roster keyed by uid: joins and syncs add to it, leaves remove from it, and its size is
	// shown in countTextView. Gift events look up their sender and target here.
	private ArrayHashMap<String, User> userInfoMap;
	// Read from the host activity on attach and passed to exitRoom when the screen closes.
	private String roomId;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// roomId stays null when the host is some other activity.
		if(activity instanceof OnlineRoomFragmentActivity){
			this.roomId = ((OnlineRoomFragmentActivity)activity).roomId;
		}
		//注册消息响应
		ChallengeService.getInstance().eventBus.register(this);
		// List and adapter are created on attach so initViews can bind the adapter to the list
		// view.
		this.chatItems = new ArrayList<OnlineKtvChatItem>();
		this.chatItemAdapter = new ItemAdapter<OnlineKtvChatItem>(chatItems);

		this.userInfoMap = new ArrayHashMap<String, User>();
		
		EventBusHolder2.getInstance().eventBus.register(this);
	}

	@Override
	public void onDetach() {
		// Unsubscribes from both buses before releasing anything, then clears the activity's
		// references to this fragment, then unregisters the sing panel and its score panel and
		// stops lyric scrolling and the photo wall.
		super.onDetach();
		ChallengeService.getInstance().eventBus.unregister(this);
		EventBusHolder2.getInstance().eventBus.unregister(this);
		((OnlineRoomFragmentActivity)activity).interactionFragment = null;
		((OnlineRoomFragmentActivity)activity).setActivityResultListener((ActivityResultListener2) null);

		FileLogger.stop();
		
		// ktvSingPanel is created in initViews, so this teardown relies on views having been
		// built.
		ktvSingPanel.clearPanel();
		
		ChallengeService.getInstance().eventBus.unregister(ktvSingPanel);
		
		KtvApplication.getInstance().eventBus.unregister(ktvSingPanel);
		
		ScorePanel scorePanel = this.ktvSingPanel.scorePanel;
		ChallengeService.getInstance().eventBus.unregister(scorePanel);
		
		this.ktvSingPanel.lyricsScroll.stopScroll();
		this.ktvSingPanel.photoWall.stop();
	}
	
	@Override
	protected final void initContent() {
		//退出房间
		ChallengeService.getInstance().exitRoom(roomId);
		activity.finish();
	}
	
	@Override
	protected final String getTitle() {
		// Title comes from the ktvName argument, so the fragment must be created with arguments.
		return getArguments().getString("ktvName");
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.online_ktv_interaction;
	}

	@Override
	public final void initViews(View v, LayoutInflater inflater) {
		// The three title actions route to onClick by view id.
		v.findViewById(R.id.right_title_audience).setOnClickListener(this);
		v.findViewById(R.id.right_title_gift).setOnClickListener(this);
		v.findViewById(R.id.online_more_function).setOnClickListener(this);
		this.titleView = v.findViewById(R.id.title_ll);
		this.countTextView = (TextView) v.findViewById(R.id.usercount);
		this.inputPanel = new ChargeHost(activity, R.layout.chat_foot_layout);
		this.bottomPanelContainer = (FrameLayout) v.findViewById(R.id.bottom_panel_container);
		// The input panel's view is built here and placed in the bottom container, separate from
		// the pull view.
		this.bottomPanelContainer.addView(this.inputPanel.createView(LayoutInflater.from(this.activity)));

		this.pullExpand = (PullExpandView) v.findViewById(R.id.pullexpand_view);

		// Menu side: it gets the sing panel further down.
		this.menuView = inflater.inflate(R.layout.sing_container, null);

		this.chatView = inflater.inflate(R.layout.online_ktv_pull_content, null);

		this.openButton = (ImageView) chatView.findViewById(R.id.online_menu_function);
		// Assigned before applyLayoutMode runs later in this method, because that call sets its
		// layout params.
		this.bottomContainer = chatView.findViewById(R.id.chat_bottom_container);

		this.headerView = new FrameLayout(activity);
		this.noticeView = inflater.inflate(R.layout.online_ktv_interaction_chat_header, null);
		// Notice row that a type-1 MessageSentMsg puts into the list header.
		this.songdownloaded = (TextView) noticeView.findViewById(R.id.tv_song_downlaoded);

		this.chatListView = (ListView) chatView.findViewById(R.id.message_listview);

		this.footerView = new TextView(activity);
		// A blank 75dp footer leaves empty space under the last chat row; it is added as
		// non-selectable.
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, 75.0F)));
		this.chatListView.addFooterView(footerView, null, false);
		pullExpand.setMode(0);
		// The menu offset is 40% of screen width, the same measure applyLayoutMode(1) uses for the
		// bottom container height.
		pullExpand.setBehindOffset(AppUtils2.percentOfScreenWidth(0.4));
		pullExpand.setTouchModeAbove(0);
		pullExpand.setShadowDrawable(R.drawable.online_shadow);
		pullExpand.setShadowHeightRes(R.dimen.online_shadow_height);
		pullExpand.setFadeDegree(0.35f);
		pullExpand.setListView(chatListView);

		// The header starts as an empty FrameLayout so the notice can be swapped in later without
		// re-adding headers.
		chatListView.addHeaderView(headerView);
		chatListView.setAdapter(this.chatItemAdapter);

		pullExpand.setContent(chatView);
		pullExpand.setMenu(menuView);
		// The screen opens with the menu showing.
		pullExpand.openMenu();

		//设置画面比例
		applyLayoutMode(1);
		
		this.giftContainer = (FrameLayout) menuView.findViewById(R.id.gift_container);
		this.ktvSingPanel = new KtvSingPanel(activity, R.layout.user_pic_item);
	    // The sing panel's view lives in the menu's gift container.
	    giftContainer.addView(this.ktvSingPanel.createView(inflater));
		
		// Lets the input panel call setLoading and dismiss here, which resize the bottom container
		// and scroll the list.
		this.inputPanel.loadingView = this;
		this.inputPanel.inputField.setFragment(this);
		// rightButton clicks arrive in onClick under right_text_button; song events decide whether
		// it is visible.
		this.rightButton.setOnClickListener(this);

		this.openButton.setOnClickListener(this);
		pullExpand.setOnCloseListener(new InteractionHideListener(this));
		pullExpand.setOnOpenListener(new InteractionShowListener(this));

		// Root and chat list each get their own dismiss listener instance.
		AppUtils.setupHideKeyboardOnTouch(v, inputPanel.panelView, createDismissListener());
		AppUtils.setupHideKeyboardOnTouch(this.chatListView, inputPanel.panelView, createDismissListener());

		// Watches the input text length through a helper that holds this fragment.
		inputPanel.inputField.addTextChangedListener(new InputLengthWatcher(this));

		// 初始化
		this.inputPanel.panelView.setVisibility(View.GONE);
		// The panel starts hidden; switchPanel(View.VISIBLE) shows it.
		this.inputPanel.init();

		this.rightButton.setBackgroundResource(R.color.transparent);
		// Restyles the title's right button as plain text on a transparent background.
		this.rightButton.setTextColor(getResources().getColorStateList(R.color.title_btn_textview_bg));
		this.rightButton.setPadding(DisplayUtils.dpToPx(activity, 20.0F), DisplayUtils.dpToPx(activity, 5.0F), DisplayUtils.dpToPx(activity, 10.0F), DisplayUtils.dpToPx(activity, 5.0F));
		rightButton.setText(activity.getString(R.string.xiamai));
		this.leftImage.setVisibility(View.GONE);
		this.leftButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 底部容器高度：0.隐藏	1.屏幕比例0.4	2.170dp
	 * @param mode
	 */
	private void applyLayoutMode(int mode){
		RelativeLayout.LayoutParams layoutParams = null;
		// Mode 0 collapses the container to zero height, mode 1 sets 40% of screen width and mode
		// 2 sets 170dp. setLoading picks 2 while loading and 0 afterwards.
		switch (mode) {
		case 0:
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0); 
			break;
			
		case 1:
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils2.percentOfScreenWidth(0.4));
			break;
			
		case 2:
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, 170.0F));
			break;
			
		default:
			break;
		}
		// Anchored to the parent's bottom, so only the height changes between modes.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.bottomContainer.setLayoutParams(layoutParams);
	}

	/**
	 * 用于收起聊天输入框面板的触摸监听器
	 * 
	 * @return
	 */
	private TouchListener createDismissListener() {
		return new InteractionTouchListener(this);
	}

	// Chat-side container whose height applyLayoutMode sets.
	private View bottomContainer;
	// Button inside the chat view that reopens the menu.
	private ImageView openButton;

	/**
	 * 切换面板状态
	 * 
	 * @param state
	 */
	private void switchPanel(int state) {
		// VISIBLE shows the input; any other value hides it and clears the reply target and text.
		switch (state) {
		case View.VISIBLE:
			inputPanel.showPanel();
			break;
			
		default:
			// canMenu is set when toggleMenu closed the menu to reveal the input; hiding the input
			// then reopens the menu once and clears the flag.
			if(canMenu){
				canMenu = false;
				if(!pullExpand.isMenuShowing()){pullExpand.openMenu();}
			}
			inputPanel.hidePanel();
			userInfo = null;// 经过p2p之后将数据删除，保证之前的P2P不出现
			inputPanel.setInputText("");
			break;
		}
	}

	// Set by toggleMenu when it closes the menu; read and cleared by switchPanel.
	private boolean canMenu = false;

	// Song from the latest SongChangedMsg; the right button does nothing while it is null.
	private SongItemInfo songBaseInfo;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
		case R.id.right_title_gift:
			// isRapidClick filters quick repeated taps before a dialog is built.
			if (!AppUtils.isRapidClick()) {
				showGiftDialog(null);
			}
			break;
			
		case R.id.right_title_audience:
			// The audience screen receives the whole roster serialized to JSON.
			OnlineKtvAudienceActivity.start(activity, JSON.toJSONString(userInfoMap.values()));
			break;
			
		case R.id.online_more_function:
			if(!AppUtils.isRapidClick()){
				// The input and menu toggle is reached only after the login check passes.
				if (ToastUtil.checkLogin(this.getActivity())) {
					toggleMenu();
				}
			}
			break;
			
		case R.id.online_menu_function:
			// Handles the open button inside the chat view.
			this.pullExpand.openMenu();
			break;
			
		case R.id.right_text_button:
			if (this.songBaseInfo != null) {
				boolean hadSing = false;
				if (((SingPlayer) null).currentSentence != null) {
					hadSing = ((SingPlayer) null).currentSentence.isLastSentence();
				}
				if (hadSing) {
					rightButton.setVisibility(View.GONE);
					((SingPlayer) null).nextSentence();
				} else {
					// Mid-song, the right button asks for confirmation first; the listener acts on
					// the answer.
					showConfirmDialog(this.activity.getString(R.string.onilne_notend_give_up_sing), new InteractionItemClickListener(this));
				}
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * The gift dialog; a user's card names the user that the gift goes to, else it goes to the room.
	 */
	public final void showGiftDialog(String targetUid) {
		GiftDialog dialog = new GiftDialog(this.activity);
		dialog.targetUid = targetUid;
		// Only the previous arrow is shown.
		dialog.prevButton.setVisibility(View.VISIBLE);
		dialog.nextButton.setVisibility(View.GONE);
		
		GiftRepository repository = GiftRepository.getInstance();
		// The gift catalogue is loaded when it has not been built yet or is empty.
		if (repository.giftsById == null || repository.giftsById.size() == 0) {
			repository.loadGifts();
		}
		HashMap<String, GiftInfo> gifts = repository.giftsById;
		// Six fixed gift ids; an id absent from the catalogue gives a null entry, which is still
		// passed to addGift.
		GiftInfo[] sendGifts = {gifts.get("applause"), gifts.get("lollipop"), gifts.get("balloons"),
				gifts.get("flowers"), gifts.get("fireworks"), gifts.get("kiss")};
		GiftPanelView pannelView = null;
		
		for(int i = 0, len = sendGifts.length; i < len; ++i){
			GiftInfo info = sendGifts[i];
			// Pages hold six gifts: a new panel starts when none exists or the current one already
			// has six, and a full one is stored first. The panel still open when the loop ends is
			// stored after it.
			if(pannelView == null || pannelView.items.size() == 6){
				if(pannelView != null && pannelView.items.size() == 6){
					dialog.items.add(pannelView);
				}
				pannelView = new GiftPanelView(dialog.activity, new GiftSendListener(dialog), true);
			}
			pannelView.addGift(info);
		}
		dialog.items.add(pannelView);
		
		if (dialog.items != null && dialog.items.size() > 0) {
			int size = dialog.items.size();
			// One dot icon per page for the indicator.
			dialog.pageIcons = new int[size];
			for (int i = 0; i < size; i++) {
				dialog.pageIcons[i] = R.drawable.online_page_dot;
			}
		}
		dialog.callback = new GiftPagerAdapter(dialog.items, dialog.pageIcons);
		dialog.viewPager.setAdapter(dialog.callback);
		dialog.indicator.setViewPager(dialog.viewPager);
		
		// The dialog opens on the first page.
		dialog.indicator.setCurrentItem(0);
		dialog.callback.notifyDataSetChanged();
		dialog.dialog.show();
	}

	private void toggleMenu(){
		// The title is hidden in both branches.
		titleView.setVisibility(View.GONE);
		// With the menu closed the input shows at once and the list scrolls down. With it open,
		// only the menu is closed here, and canMenu makes switchPanel reopen it later.
		if(!pullExpand.isMenuShowing()){
			switchPanel(View.VISIBLE);
			scrollToBottom();
		}else{
			canMenu = true;
			this.pullExpand.closeMenu();
		}
	}

	public void onEventMainThread(UserInfo userInfo) {
		// The target is stored even when the host is not the room activity; only the hint depends
		// on that.
		this.userInfo = userInfo;
		if (this.activity instanceof OnlineRoomFragmentActivity) {
			if (this.userInfo != null) {
				// The hint shows at most 6 characters of the name via ellipsize.
				String hint = "公开对 " + AppUtils.ellipsize(this.userInfo.username, 6) + " 说";
				this.inputPanel.setInputText(hint);
				handler.sendEmptyMessageDelayed(MESSAGE_UNDER_LEFT_CHANGE, 500);
			} else {
				inputPanel.setInputText("");
			}
		}
	}

	/**
	 * 来自：业务数据交互层
	 * 说明：房间中的消息类网络通信
	 */
	public void onEventMainThread(MessageSentMsg msgSent) {
		// Only success codes are shown: type 0 is a chat line and type 1 is a notice placed in the
		// list header.
		if (CodeConstants.firstCode.equals(msgSent.getReturnCode())) {
			switch (msgSent.getType()) {
			case 0:
				// The message is private when it carries a client with a user, and public
				// otherwise.
				OnlineKtvChatItem.OnlineMsgType type = (msgSent.getClientInfo() == null || msgSent.getClientInfo().getUser() == null)? 
						OnlineKtvChatItem.OnlineMsgType.MSG_PUBLIC: OnlineKtvChatItem.OnlineMsgType.MSG_PRIVATE;
				addChatItem(type, msgSent);
				break;
				
			case 1:
				songdownloaded.setText(msgSent.getMsg());
				// Clearing first keeps a single notice in the header when notices repeat.
				headerView.removeAllViews();
				headerView.addView(noticeView);
				break;
				
			default:
				break;
			}
		}
	}

	/**
	 * 当有人抢唱时
	 * @param challenge
	 */
	public void onEventMainThread(SongChallengedMsg challenge) {
		if (CodeConstants.firstCode.equals(challenge.getReturnCode()) && challenge.getId() != null) {
			// 被抢的歌的主人为本人，则弹出框提示
			SongChangedMsg info = new SongChangedMsg();
			// The challenged song is taken from the activity's song map by id, with the challenger
			// attached, and wrapped in a SongChangedMsg so the chat row can render it.
			SongItemInfo songitem = (SongItemInfo) ((OnlineRoomFragmentActivity)activity).getSongMap().get(challenge.getId());
			songitem.setChaClient(new Client(challenge.getClientInfo()));
			info.setSongItemInfo(songitem);
			addChatItem(OnlineMsgType.MSG_BEING_CHALLENGED, info);
			
			// The dialog appears only when the song's owner is the logged-in user. The challenger
			// name is wrapped in a coloured font tag and the song name in 『』 before Html.fromHtml.
			if (songitem.getOwnClient().getUser().getUserId().equals(String.valueOf(UserSession.userInfo.uid))){
				String speakerName = challenge.getClientInfo().getUser().getNickName();
				String songName = songitem.getSongInfo().getSongName();
				Spanned message = Html.fromHtml(String.format(getString(R.string.online_cha_info_tips), String.format("<font color = '%s'>%s</font>", OnlineMsgFormatter.highlightColor, speakerName), "\u300e" + songName+ "\u300f"));
				String knowText = getString(R.string.i_know);
				ConfirmDialog dialog = new ConfirmDialog(activity);
				dialog.setTitle("");
				dialog.setMessage(message);
				dialog.setPositiveButton(knowText, null);
				dialog.setNegativeButton("", null);
				dialog.show();
			}
		}
	}

	/** 来自：业务数据交互层   说明：切换歌曲、准备放歌 */
	public void onEventMainThread(SongChangedMsg info) {
		this.songBaseInfo = info.getSongItemInfo();
		// Button visibility follows the song before the return code is checked.
		if (AppUtils2.hasSong(songBaseInfo)) {
			rightButton.setVisibility(View.VISIBLE);
		}else{
			rightButton.setVisibility(View.GONE);
		}
		
		if (CodeConstants.firstCode.equals(info.getReturnCode())) {
			if(songBaseInfo != null){
				// Only the two prepare states add a row.
				switch (songBaseInfo.getState()) {
				case OWNER_PREPARE:
					addChatItem(OnlineMsgType.MSG_OWNER_START_SING, info);
					break;
					
				case CHALLENGE_PREPARE:
					addChatItem(OnlineMsgType.MSG_CHALLENGER_START_SING, info);
					break;
					
				default:
					break;
				}
			}
		}
	}

	/** 来自：业务数据交互层   说明：房主添加歌曲 */
	public void onEventMainThread(SongAddedMsg songInfos) {
		if (CodeConstants.firstCode.equals(songInfos.getReturnCode()) && songInfos.getSongItemInfos() != null) {
			addChatItem(OnlineKtvChatItem.OnlineMsgType.MSG_SELECT_SONG, songInfos);
		}
	}

	/** 来自：业务数据交互层   说明：演唱结束 */
	public void onEventMainThread(SingEndedEntityMsg singCompetedMsg) {
		if (CodeConstants.firstCode.equals(singCompetedMsg.getReturnCode())  && singCompetedMsg.getSongItemInfoWithResult() != null) {
			// Values 1, 2 and 3 choose the single, owner and challenger finish rows; other values
			// add nothing.
			switch (singCompetedMsg.getSingComletedType()) {
			case 1:
				addChatItem(OnlineMsgType.MSG_SINGLE_SING_OVER, singCompetedMsg);
				break;
				
			case 2:
				addChatItem(OnlineMsgType.MSG_OWNER_SING_OVER, singCompetedMsg);
				break;
				
			case 3:
				addChatItem(OnlineMsgType.MSG_CHA_SING_OVER, singCompetedMsg);
				break;
				
			default:
				break;
			}
		}
		// The button is hidden whatever the return code.
		rightButton.setVisibility(View.GONE);
	}

	public void onEventMainThread(UserJoinedMsg msg) {
		if (CodeConstants.firstCode.equals(msg.getReturnCode()) && msg.getClient() != null) {
			addChatItem(OnlineMsgType.MSG_ENTER_ROOM, msg);
			// Keyed by msg.getUid(), while the user comes from the client; the count is the roster
			// size after the put.
			userInfoMap.put(msg.getUid(), msg.getClient().getUser());
			countTextView.setText(String.valueOf(userInfoMap.size()));
		}
	}

	/** 来自：业务数据交互层   说明：有用户离开房间 */
	public void onEventMainThread(UserLeftMsg msg) {
		if (CodeConstants.firstCode.equals(msg.getReturnCode()) && msg.getUid() != null) {
			userInfoMap.remove(msg.getUid());
			// The count is refreshed from the roster after removal; no chat row is added for a
			// leave.
			countTextView.setText(String.valueOf(userInfoMap.size()));
		}
	}

	/** 来自：业务数据交互层   说明：房间中已有的用户信息 */
	public void onEventMainThread(UsersSyncedMsg roomUserInfo) {
		// Merges the initial roster, then adds a local "entered" row for the current user built
		// from the session username.
		if (CodeConstants.firstCode.equals(roomUserInfo.getReturnCode()) && roomUserInfo.getmClients() != null) {
			for (UserSyncedClient mClient : roomUserInfo.getmClients()) {
				userInfoMap.put(mClient.getUid(), mClient.getmUser());
			}
			countTextView.setText(String.valueOf(userInfoMap.size()));
			
			UserJoinedMsg info = new UserJoinedMsg();
			Client client = new Client();
			User mUser = new User();
			mUser.setNickName(UserSession.userInfo.username);
			client.setUser(mUser);
			info.setClient(client);
			
			addChatItem(OnlineMsgType.MSG_ENTER_ROOM, info);
		}
	}

	public void onEventMainThread(PropUsedMsg propUsed) {
		User cha = null;
		// First pass: a successful event whose gift id is not in the catalogue ends here, with no
		// row and no toast.
		if(CodeConstants.firstCode.equals(propUsed.getReturnCode())){
			GiftRepository repository = GiftRepository.getInstance();
			String giftId = propUsed.getId();
			GiftInfo info = repository.giftsById != null && repository.giftsById.containsKey(giftId) ? repository.giftsById.get(giftId) : null;
			if (info == null) {
				return;
			}
		}
		
		// 转礼物的id成礼物名显示出来
		if (CodeConstants.firstCode.equals(propUsed.getReturnCode())) {
			SendGiftEntity gift = new SendGiftEntity();
			gift.setGiftName(GiftRepository.getInstance().getGiftName(propUsed.getId()));
			// The sender must be in the roster or no row is added. A target found in the roster
			// makes the row private; otherwise it is public.
			User owner = userInfoMap.get(propUsed.getSdr_uid()); 
			if (AppUtils2.isNotEmpty(propUsed.getTar_uid())) {
				cha = userInfoMap.get(propUsed.getTar_uid());
			}
			if (owner != null) {
				gift.setOwner(owner);
				if (cha != null) {
					gift.setCha(cha);
					addChatItem(OnlineMsgType.MSG_GIFT_PRIVATE, gift);
				} else {
					addChatItem(OnlineMsgType.MSG_GIFT_PUBLIC, gift);
				}
			}
		}
		
		// Failure codes map to toasts: 500001 means the gift does not exist, 500003 means
		// resending within 5 seconds, and anything else is a general failure.
		if (!CodeConstants.firstCode.equals(propUsed.getReturnCode())) {
			if("500001".equals(propUsed.getReturnCode())){
				ToastUtil.showToast("礼物不存在");
			}else if("500003".equals(propUsed.getReturnCode())){
				ToastUtil.showToast("5秒内不可再次赠送哦");
			}else{
				ToastUtil.showToast("礼物发送失败");
			}
		}
	}
	
	private void addChatItem(OnlineMsgType type, EntityBase data) {
		// 限制消息的总数
		chatItems.add(new OnlineKtvChatItem(this.activity, type, data, inputPanel.ownerView));
		// Example: with 80 rows, adding one makes 81, then the oldest is removed, leaving 80.
		if (chatItems.size() > 80) {
			chatItems.remove(0);
		}
		chatItemAdapter.notifyDataSetChanged();
		scrollToBottom();
	}

	private void scrollToBottom() {
		// 列表滑到最底部。
		final int selection = chatItems.size() + chatListView.getHeaderViewsCount() + chatListView.getFooterViewsCount();
		chatListView.setSelection(selection);
	}

	//显示房间面板
	public final void showRoomPanel() {
		// Undoes the input opening: the keyboard hides, the panel hides (reopening the menu if
		// pending), and the title returns.
		AppUtils.hideKeyboard(this.activity);
		switchPanel(View.GONE);
		titleView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void setLoading(boolean isLoading) {
		// Loading gives the bottom container 170dp; done collapses it to zero.
		if(isLoading){
			applyLayoutMode(2);
		}else{
			applyLayoutMode(0);
		}
	}

	@Override
	public final void dismiss() {
		// 更新列表视图
		scrollToBottom();
	}

	//发消息
	@Override
	public final void showMessage(String message) {
		ToastUtil.showTip((Context) this.getActivity(), R.string.um_key_23, R.string.um_value_23);
		// Sends to the picked user's uid as text, or with a null target to the room.
		if (userInfo != null) {
			ChallengeService.getInstance().sendMessage(String.valueOf(userInfo.uid), message);
		} else {
			ChallengeService.getInstance().sendMessage(null, message);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((OnlineRoomFragmentActivity)this.activity).interactionFragment = this;
		((OnlineRoomFragmentActivity)this.activity).setActivityResultListener(this);
		refreshChatList();
	}
	
	@Override
	public final void setupLeftButton() {
		super.setupLeftButton();
	}
	
	/**
	 * 刷新聊天列表信息
	 */
	private void refreshChatList() {
		// Skipped once the activity is finishing.
		if(!this.activity.isFinishing()){
			this.inputPanel.refreshPanel();
			this.chatItemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean accept(int event) {
		// Back is consumed only while the input panel is visible: the bottom container collapses
		// and the panel hides. Returning false leaves back to the activity.
		if (event == KeyEvent.KEYCODE_BACK) {
			if(this.inputPanel.panelView.getVisibility() == View.VISIBLE){
				applyLayoutMode(0);
				this.switchPanel(View.GONE);
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refreshes only for request code 100 with RESULT_OK and a true "change" extra.
		if(Activity.RESULT_OK == resultCode && 100 == requestCode){
			if (data.getBooleanExtra("change", false)) {
				refreshChatList();
			}
		}
	}

	@Override
	protected final String getPageName() {
		return "在线包房公聊界面";
	}
	// These static accessors expose private fields and steps of an instance to code outside the
	// class.
	public static ChargeHost getInputPanel(OnlineKtvInteraction interaction) {
		return interaction.inputPanel;
	}

	public static KtvSingPanel getGiftPanel(OnlineKtvInteraction interaction) {
		return interaction.ktvSingPanel;
	}

	public static ImageView getOpenButton(OnlineKtvInteraction interaction) {
		return interaction.openButton;
	}

	public static View getSendButton(OnlineKtvInteraction interaction) {
		return interaction.rightButton;
	}

	public static View getChatView(OnlineKtvInteraction interaction) {
		return interaction.chatView;
	}

	public static Activity getHostActivity(OnlineKtvInteraction interaction) {
		return interaction.activity;
	}

	public static Handler getDelayHandler(OnlineKtvInteraction interaction) {
		return interaction.handler;
	}

	public static void setLayoutMode(OnlineKtvInteraction interaction, int mode) {
		interaction.applyLayoutMode(mode);
	}

	// True while a menu reopen is pending; see switchPanel.
	public static boolean isPanelSwitchPending(OnlineKtvInteraction interaction) {
		return interaction.canMenu;
	}

	public static void switchPanelState(OnlineKtvInteraction interaction, int state) {
		interaction.switchPanel(state);
	}

	public static void callScrollToBottom(OnlineKtvInteraction interaction) {
		interaction.scrollToBottom();
	}

	public static void callToggleMenu(OnlineKtvInteraction interaction) {
		interaction.toggleMenu();
	}
}
