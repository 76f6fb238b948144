/*
 * One-to-one chat screen. onCreate works out the other user from any of three intent payload
 * types. initParams then replays the stored history for that user, clears the unread count,
 * broadcasts UPDATA_CHAT_MSG and registers this page as the IM handler under the friend's uid;
 * onDestroy removes that handler. Outgoing text is shown at once and sent on a worker thread, and
 * only a send returning 100 is written to the history. Incoming messages arrive through onMessage
 * and are stored before being appended. faceMap is filled lazily by getFace and shared by message
 * rows and the face panel.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.adapter.BaseListViewAdapter;
import com.base.interfaces.CacheItem;
import com.base.lang.TaskRunnable;
import com.base.tools.LengthUtils;
import com.base.views.MyNewGallery;
import com.iflytek.chat.entitys.ChattingData;
import com.torbevo.kalaok.data.UserSessionDB;
import com.torbevo.kalaok.entitys.ChatData;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.Message;
import com.torbevo.kalaok.entitys.MessageData;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.im.IMService;
import com.torbevo.kalaok.items.ChatItem;
import com.torbevo.kalaok.items.FaceItems;
import com.torbevo.kalaok.net.DownloadFace;
import com.torbevo.kalaok.service.AppService;
import com.torbevo.kalaok.tools.ChatMessageUtils;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.tools.UmengName;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 聊天：和一个用户一对一聊天。
 * 消息经 IMService 发出；本页打开时对方发来的消息交给本页（以对方 uid 登记），否则由 AppService 存为未读。
 * 聊天记录存在 UserSessionDB，以对方 uid 为组；会话（消息页的一行）是和对方的最后一条消息，其 userInfo 为对方。
 */
@UmengName("聊天页面")
public class ChatActivity extends BaseActivity implements View.OnClickListener, IMService.MessageHandler {

	/** 相邻两条消息相隔超过这么久（毫秒），后一条上面显示时间 */
	private static final long SHOW_TIME_SPACE = 5 * 60 * 1000L;

	/** 对方和自己的头像，ChatItem 画在消息旁，为空时用默认头像 */
	public Bitmap friendIcon;
	public Bitmap myIcon;

	/**
	 * The other user, set only in onCreate; its uid keys the history, the unread count and the IM
	 * handler registration.
	 */
	private KtvPersosnInfo friend;
	/**
	 * The uids in string form: friendId is the IM handler key and, with myId, the from/to of every
	 * sent message.
	 */
	private String friendId;
	private String myId;
	private TextView titleView;
	private ListView listView;
	private EditText editText;
	private View faceLayout;
	private MyNewGallery faceGallery;
	/**
	 * One ChatItem per row; haveShowTime indexes this list to compare neighbouring messages.
	 */
	private ArrayList<CacheItem> items = new ArrayList<CacheItem>();
	private BaseListViewAdapter adapter;
	/** 表情图片，key 为表情 code，消息和表情面板共用 */
	private Map<String, Drawable> faceMap = new HashMap<String, Drawable>();
	/** 表情面板已按现有的表情包建好 */
	private boolean faceReady = false;
	private UserSessionDB sessionDB;

	/**
	 * 打开和一个用户的聊天
	 * 
	 * @param data 对方的 KtvPersosnInfo，或消息页的会话 ChatData、ChattingData（对方在其 userInfo）
	 */
	public static void startAcitivty(Context context, Serializable data) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("data", data);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.chat_view);
		Serializable data = getIntent().getSerializableExtra("data");
		if (data instanceof ChatData) {
			friend = ((ChatData) data).userInfo;
		} else if (data instanceof ChattingData) {
			// 另一版本消息页的会话：对方的资料在其 userInfo
			UserInfo other = ((ChattingData) data).userInfo;
			// Only uid, username and avatar are copied; the other KtvPersosnInfo fields keep their
			// defaults.
			friend = new KtvPersosnInfo();
			friend.uid = other.uid;
			friend.username = other.username;
			friend.avatar = other.avatar;
		} else {
			// Any other payload is taken to be a KtvPersosnInfo.
			friend = (KtvPersosnInfo) data;
		}
		// Concatenating with "" turns the numeric uid into its string form, for example 42 becomes
		// "42".
		friendId = "" + friend.uid;
		myId = "" + BaseData.myInfo.uid;
		sessionDB = UserSessionDB.newUserSessionDB(getApplicationContext());
		// 自带的表情第一次用时从 assets 复制进表情库
		AppEngine.loadFace(getApplicationContext());
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.titleView);
		listView = (ListView) findViewById(R.id.listView);
		editText = (EditText) findViewById(R.id.editText);
		faceLayout = findViewById(R.id.faceLayout);
		faceGallery = (MyNewGallery) findViewById(R.id.faceGallery);
		adapter = new BaseListViewAdapter(items);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.returnLast).setOnClickListener(this);
		findViewById(R.id.sendButton).setOnClickListener(this);
		findViewById(R.id.faceButton).setOnClickListener(this);
		findViewById(R.id.faceMoreButton).setOnClickListener(this);
	}

	@Override
	protected void initParams() {
		titleView.setText(friend.username);
		// History goes through addItem like live messages, so each row also preloads its faces and
		// the list ends scrolled to the newest.
		List<ChatData> history = sessionDB.getChatDatas(friend.uid);
		if (history != null) {
			for (ChatData data : history) {
				addItem(data);
			}
		}
		// 看过了，对方的未读消息清零，左侧菜单和消息页跟着更新
		sessionDB.delMsgCount(friend.uid);
		sendBroadcast(new Intent(AppService.UPDATA_CHAT_MSG));
		// Registered under friendId; onDestroy removes it under the same key.
		IMService.newIMService().addMessageHandler(friendId, this);
		loadIcons();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从表情包页回来，表情包可能有增删
		if (faceReady) {
			buildFaces();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		IMService.newIMService().removeMessageHandler(friendId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnLast:
			finish();
			break;
		case R.id.sendButton:
			send();
			break;
		case R.id.faceButton:
			// The panel is built lazily on first open.
			if (!faceReady) {
				buildFaces();
			}
			if (faceLayout.getVisibility() == View.VISIBLE) {
				faceLayout.setVisibility(View.GONE);
			} else {
				Tools.keyShow(context, editText, false);
				faceLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.faceMoreButton:
			FaceActivity.start(this);
			break;
		}
	}

	/**
	 * position 行（ChatItem 传来的是它上面一行）的消息和 time 相隔较久，或没有上一行时，显示时间
	 */
	public boolean haveShowTime(int position, long time) {
		// An out-of-range position, such as -1 for the first row, always shows the time.
		if (position < 0 || position >= items.size()) {
			return true;
		}
		// Example: previous message at 10:00:00 and this one at 10:06:00 gives 360000 > 300000, so
		// the time is shown. At exactly 5 minutes the comparison is strict, so it is not shown.
		return time - ((ChatItem) items.get(position)).data.updataTime > SHOW_TIME_SPACE;
	}

	/**
	 * 表情面板里点了一个表情：在输入框光标处插入 [code]，显示为表情图片
	 */
	public void setEditFice(String code) {
		// For code "abc" the inserted text is "[abc]".
		String tag = "[" + code + "]";
		SpannableString span = new SpannableString(tag);
		Drawable face = getFace(code);
		if (face != null) {
			// newDrawable gives a separate drawable, so sizing it to the line height leaves the
			// cached one in faceMap, which message rows also draw, untouched.
			Drawable shown = face.getConstantState().newDrawable(getResources());
			shown.setBounds(0, 0, editText.getLineHeight(), editText.getLineHeight());
			// The span covers the whole tag, so getText() still holds "[code]" for sending while
			// the box shows one image.
			span.setSpan(new ImageSpan(shown, DynamicDrawableSpan.ALIGN_BASELINE), 0, tag.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// getSelectionStart is -1 when there is no cursor; clamping to 0 inserts at the start.
		editText.getText().insert(Math.max(editText.getSelectionStart(), 0), span);
	}

	/**
	 * 对方发来的消息（在 IM 的读线程里）：存进聊天记录，显示出来
	 */
	@Override
	public void onMessage(Message msg) {
		final ChatData data = toChatData(msg.data);
		// The message is stored and the broadcast is sent before posting to the UI thread, so the
		// history is written even if the page is closing.
		sessionDB.updata(friend.uid, data);
		sessionDB.insertChatData(friend.uid, data);
		sendBroadcast(new Intent(AppService.UPDATA_CHAT_MSG));
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The runnable may run after the page finished, so no row is added then.
				if (!isFinish) {
					addItem(data);
				}
			}
		});
	}

	private void send() {
		String text = editText.getText().toString();
		// Empty or whitespace-only input is ignored; otherwise the text is kept untrimmed.
		if (text.trim().length() == 0) {
			return;
		}
		editText.setText("");
		final ChatData data = new ChatData();
		data.from = myId;
		data.to = friendId;
		data.message = text;
		// msgMode 1 is the same value toChatData uses for plain text.
		data.msgMode = 1;
		// 下载的表情带上图片地址，对方没有这个表情包也能显示
		ChatMessageUtils.parserMsgFlag(data);
		// Locally userInfo is the other user, matching the stored conversation convention.
		data.userInfo = friend;
		addItem(data);

		// 发给对方的消息里 userInfo 是自己，对方的消息页显示自己的昵称和头像
		ChatData sendData = new ChatData();
		sendData.message = data.message;
		sendData.msgFlag = data.msgFlag;
		sendData.msgMode = data.msgMode;
		sendData.msgId = data.msgId;
		sendData.userInfo = myPersonInfo();
		final MessageData messageData = new MessageData();
		messageData.uid = myId;
		messageData.utoken = BaseData.myInfo.utoken;
		messageData.from = myId;
		messageData.to = friendId;
		messageData.message = JSON.toJSONString(sendData);
		AppEngine.threadServer.submit(new TaskRunnable<Integer, Void>() {

			@Override
			public Integer run() {
				int code = IMService.newIMService().sendMessage(messageData);
				// sendStatus is set for every outcome, but the message is saved only on 100. A
				// failed message stays in the visible list yet is not replayed from history.
				data.sendStatus = code;
				if (code == 100) {
					sessionDB.updata(friend.uid, data);
					sessionDB.insertChatData(friend.uid, data);
				}
				return code;
			}

			@Override
			protected void result(Integer code) {
				if (code == 100) {
					sendBroadcast(new Intent(AppService.UPDATA_CHAT_MSG));
				} else {
					AppEngine.toastShow(context, getString(R.string.chat_send_fail));
				}
			}
		});
	}

	private void addItem(ChatData data) {
		// The TreeSet removes duplicate codes, so each face is looked up once per message; null
		// means no codes.
		TreeSet<String> codes = ChatMessageUtils.getFlag(data.message);
		if (codes != null) {
			for (String code : codes) {
				getFace(code);
			}
		}
		ChatItem item = new ChatItem(this, faceMap);
		item.data = data;
		items.add(item);
		adapter.notifyDataSetChanged();
		// Scrolls to the newest row after every append.
		listView.setSelection(items.size() - 1);
	}

	/**
	 * 表情库里的表情图片，读过的留在 faceMap 里；没有这个表情时为 null
	 */
	private Drawable getFace(String code) {
		Drawable face = faceMap.get(code);
		// Misses are not cached, so an unknown code is looked up again on every call.
		if (face == null) {
			face = Tools.loadFace(this, code);
			if (face != null) {
				faceMap.put(code, face);
			}
		}
		return face;
	}

	/**
	 * 按现有的表情包建表情面板：每个表情包从新的一页开始，每页至多 21 个表情
	 */
	private void buildFaces() {
		// Set before the early return, so a missing library is not rescanned on each face button
		// tap; onRestart still rebuilds.
		faceReady = true;
		faceGallery.removeAllViews();
		Map<String, List<String>> groups = DownloadFace.checkGroup(getApplicationContext());
		if (groups == null) {
			return;
		}
		List<FaceItems> pages = new ArrayList<FaceItems>();
		for (List<String> keys : groups.values()) {
			// page is reset per group, so each pack starts a new page. Example: a pack of 45 faces
			// gives pages of 21, 21 and 3.
			FaceItems page = null;
			for (String key : keys) {
				// When addData returns false the current page is full; the key goes onto a fresh
				// page.
				if (page == null || !page.addData(key)) {
					page = new FaceItems(this, faceMap);
					page.addData(key);
					pages.add(page);
				}
			}
		}
		for (int i = 0; i < pages.size(); i++) {
			// Each page is built with its index in the gallery.
			faceGallery.addView(pages.get(i).initManUI(null, i), new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	private KtvPersosnInfo myPersonInfo() {
		KtvPersosnInfo me = new KtvPersosnInfo();
		me.uid = BaseData.myInfo.uid;
		me.username = BaseData.myInfo.username;
		me.avatar = BaseData.myInfo.avatar;
		me.sex = BaseData.myInfo.sex;
		me.birthday = BaseData.myInfo.birthday;
		me.sign = BaseData.myInfo.sign;
		return me;
	}

	/**
	 * IM 收到的消息：message 为 ChatData 的 JSON 时按其读取（userInfo 是发送人），否则当作文字消息
	 */
	private static ChatData toChatData(MessageData md) {
		ChatData data = null;
		try {
			// A parse failure is swallowed and handled by the fallback below.
			data = JSON.parseObject(md.message, ChatData.class);
		} catch (Exception e) {
		}
		// Plain text such as "hello" does not parse, so it becomes a text message with msgMode 1.
		// JSON without a message field is treated the same way.
		if (data == null || data.message == null) {
			data = new ChatData();
			data.message = md.message;
			data.msgMode = 1;
		}
		data.from = md.from;
		data.to = md.to;
		// The time is the receive time and overrides any time in the JSON.
		data.updataTime = System.currentTimeMillis();
		if (data.userInfo == null) {
			data.userInfo = new KtvPersosnInfo();
		}
		try {
			// When md.from is numeric, userInfo.uid comes from it whatever the JSON said.
			// Otherwise the parsed or default uid stays.
			data.userInfo.uid = Integer.parseInt(md.from);
		} catch (NumberFormatException e) {
		}
		return data;
	}

	/**
	 * 后台下载双方头像，下载好了刷新列表
	 */
	private void loadIcons() {
		// Values are captured on the UI thread before the task runs.
		final String friendAvatar = friend.avatar;
		final String myAvatar = BaseData.myInfo.avatar;
		// The app's cached own bitmap is preferred; own avatar is downloaded only when it is null.
		final Bitmap appIcon = KtvApplication.getInstance().userBitmap;
		AppEngine.threadServer.submit(new TaskRunnable<Void, Void>() {
			private Bitmap friendBitmap, myBitmap;

			@Override
			public Void run() {
				if (LengthUtils.isNotEmpty(friendAvatar)) {
					friendBitmap = Tools.getBitmapForNet(friendAvatar, context);
				}
				myBitmap = appIcon;
				if (myBitmap == null && LengthUtils.isNotEmpty(myAvatar)) {
					myBitmap = Tools.getBitmapForNet(myAvatar, context);
				}
				return null;
			}

			@Override
			protected void result(Void result) {
				// Results for a closed page are dropped.
				if (isFinish) {
					return;
				}
				friendIcon = friendBitmap;
				myIcon = myBitmap;
				// Refreshes so every ChatItem redraws with the loaded icons.
				adapter.notifyDataSetChanged();
			}
		});
	}
}
