/*
 * Drives one chat screen, whether a private chat, a group chat or a room chat, over a list of
 * ChatItem rows. createView reads the arguments bundle, builds the input bar and list, shows a
 * blocking loading dialog and starts ChatLoadTask. onResume registers for bus events and starts
 * loads and InitChatTask, and onPause undoes the registration. Incoming messages arrive through
 * onEventMainThread or addMessages and all go through insertMessage, which puts a time separator
 * row before a message at least a minute newer than the row before it. The messages list, the
 * adapter and the static instance are shared with the listener and task classes, which call back
 * into package-private members.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.chat.entitys.ChattingPicEntity;
import com.iflytek.chat.items.ChattingItemType;
import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.BaseFragment;
import com.iflytek.ui.fragment.CompChatFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.ChatReponse;
import com.torbevo.kalaok.entitys.ChatSendMsgData;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChatController implements LoadingView
{
	/**
	 * Points at the most recently resumed controller until clearInstance resets it to null.
	 */
	public static ChatController instance;	
	public boolean resumed;
	/**
	 * Must be set before createView, which reads chatType, isRoom, isOnline and either groupId or
	 * userInfo from it without a null check.
	 */
	public Bundle arguments;
	public Activity activity;
	public ChargeHost inputView;
	public ListView listView;
	public FragmentHelper fragmentHelper;
	public ChatMsgAdapter adapter;
	public boolean isGroupChat = false;
	public boolean isRoom = false;
	public boolean isOnline = false;
	/**
	 * 1 for a private chat and 2 for a group chat, as chosen in createView; passed with chatId to
	 * ChatDataUtil.
	 */
	public int chatType = 1;
	/**
	 * The numeric group id for group chats, the peer's uid for private chats; in a room, onResume
	 * replaces it with the room's group id.
	 */
	public int chatId = -1;	
	public String groupId;
	private View rootView;
	private LinearLayout footerLayout;
	private View footerText;
	public int firstVisible = 0;	
	/**
	 * Row list behind the adapter, holding message rows and TIME separator rows; the listener
	 * classes index into it directly.
	 */
	ArrayList<ListItem> messages;	
	PullToRefreshListView refreshListView;
	KtvPersosnInfo personInfo;		
	AppHub chatManager;
	public int pageNo = 1;	
	/**
	 * Default only; createView replaces it with the chat_head_offset dimension.
	 */
	public int headerOffset = 25;	
	WaitDialog loadingDialog = null;	
	KtvPersosnInfo self = new KtvPersosnInfo();	
	BaseFragment fragment;
	private NameDialog nameDialog;
	private LoadMoreListener2 refreshListener = new ChatPullListener(this);
	LoadListener loadListener = new ChatLoadedListener(this);
	private Handler handler = new ChatHandler(this);
	/**
	 * Rows inserted at the top during the current addMessages batch, separators included; gives
	 * the index for the next older message and the row to scroll to.
	 */
	int newMessageCount = 0;	
	private BackgroundTask<Object> picTask;
	/**
	 * Runs InitChatTask from onResume and SendTextTask from sendText.
	 */
	private BackgroundTask<Object> initTask;
	BackgroundTask<Object> chatTask;
	/**
	 * Runs ChatLoadTask for createView and load, and is the task whose executor releaseResources
	 * stops.
	 */
	private BackgroundTask<Object> executorTask;
	private AdapterView.OnItemLongClickListener itemLongClickListener = new ChatItemLongClickListener(this);
	
	

	/**
	 * Opens the long-click dialog whose three options ChatItemMenuListener maps to showPicture,
	 * deleteMessage and openPicture for this row.
	 */
	void showPictureMenu(int position)
	{
		DialogUtil.showLongClickDialog(activity, isRoom, new ChatItemMenuListener(this, position));
	}
	

	void updateSendStatus(ChatItem item, int position)
	{
		item.data.sendStatus = 103;
		adapter.notifyDataSetChanged();
		ChatDataUtil.updateMessage(item.data);
	}
	

	/**
	 * With insertAtTop, each message goes in at index newMessageCount, which grows with every row
	 * added, so a batch [a, b, c] lands at the front as a, b, c in that order, with any separators
	 * between them; otherwise each is appended through addMessage. A null or empty list changes
	 * nothing.
	 */
	void addMessages(List<?> list, boolean insertAtTop)
	{
		if (list != null)
		{
			int size = list.size();
			if (list != null && list.size() != 0)
			{
				if (insertAtTop)
				{
					// older messages go to the front, one after another
					newMessageCount = 0;
					// Because the counter was just reset, the first message goes to index 0 and
					// each later one right after the rows this loop has already added.
					for (int i = 0; i < size; i++)
					{
						insertMessage(newMessageCount, (ChattingData) list.get(i), true);
					}
				}
				else
				{
					for (int i = 0; i < size; i++)
					{
						addMessage((ChattingData) list.get(i));
					}
				}
				// Redraws once after the whole batch rather than once per row.
				adapter.notifyDataSetChanged();
				// Scrolls to the last message of the batch, at index newMessageCount - 1 after a top
				// insert, else size - 1. The negative
				// headerOffset pulls it under the pull-to-refresh header.
				listView.setSelectionFromTop(insertAtTop ? newMessageCount - 1 : list.size() - 1, -headerOffset);
			}
		}
	}
	

	public ChatController(Activity activity, BaseFragment fragment)
	{
		this.activity = activity;
		this.fragment = fragment;
	}
	

	/**
	 * Builds the screen from the arguments bundle and starts the first load; the loading dialog
	 * shown here is closed by ChatLoadTask.onResult, or left to GroupInfoCallback for a group chat
	 * outside a room.
	 */
	public final View createView(LayoutInflater inflater)
	{
		rootView = inflater.inflate(R.layout.ns_ktv_detail_chat, null);
		LinearLayout root = (LinearLayout) rootView;
		inputView = new ChargeHost(activity, R.layout.ns_chatting_bottom_layout);
		root.addView(inputView.createView(LayoutInflater.from(activity)));
		inputView.loadingView = this;
		footerText = new TextView(activity);
		footerText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(activity, 65.0F)));
		footerLayout = new LinearLayout(activity);
		footerLayout.addView(footerText);
		initTask = new BackgroundTask<Object>();
		chatTask = new BackgroundTask<Object>();
		picTask = new BackgroundTask<Object>();
		Bundle args = arguments;
		// The boolean under the key chatType selects group chat; the int chatType field is then
		// set from it.
		isGroupChat = args.getBoolean("chatType");
		isRoom = args.getBoolean("isRoom");
		isOnline = args.getBoolean("isOnline");
		if (isGroupChat)
		{
			chatType = 2;
			groupId = args.getString("groupId");
			// Throws NumberFormatException when groupId is missing or not numeric.
			chatId = Integer.parseInt(groupId);
		}
		else
		{
			chatType = 1;
			personInfo = (KtvPersosnInfo) args.getSerializable("userInfo");
			// A missing userInfo entry makes this throw a NullPointerException.
			chatId = personInfo.uid;
		}
		headerOffset = (int) activity.getResources().getDimension(R.dimen.chat_head_offset);
		refreshListView = (PullToRefreshListView) root.findViewById(R.id.refresh_list_view);
		listView = (ListView) refreshListView.listView;
		if (fragment instanceof CompChatFragment)
		{
			inputView.inputField.setFragment((CompChatFragment) fragment);
		}
		else
		{
			inputView.inputField.setFragment(null);
		}
		if (isRoom)
		{
			inputView.panelView.setVisibility(View.GONE);
			// Added as a non-selectable footer, giving a 65 dp spacer row under the last message
			// that setEmptyState shows or hides.
			listView.addFooterView(footerLayout, null, false);
			footerText.setVisibility(View.VISIBLE);
			nameDialog = new NameDialog(activity);
			// Asks for a name only when the user type is old or new and the name-changed flag is
			// the string 0.
			if (("old".equals(UserSession.currentUser.getUType()) || "new".equals(UserSession.currentUser
					.getUType()))
					&& "0".equals(UserSession.currentUser.getNameChanged()))
			{
				nameDialog.show();
			}
		}
		refreshListView.setOnRefreshListener(refreshListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		AppUtils.setupHideKeyboardOnTouch(rootView, inputView.panelView, new KeyboardHideListener(this));
		// The list must exist before the adapter wraps it; later changes to messages reach the
		// screen through notifyDataSetChanged.
		messages = new ArrayList<ListItem>();
		adapter = new ChatMsgAdapter(messages);
		listView.setAdapter(adapter);
		chatManager = AppHub.getInstance();
		loadingDialog = new WaitDialog(activity, isRoom);
		loadingDialog.setMessage(activity.getString(R.string.loading_message));
		loadingDialog.setCancelable(false);
		// Not cancellable, so the user waits until the first load result arrives.
		loadingDialog.show();
		executorTask = new BackgroundTask<Object>();
		executorTask.executeWithResult(new ChatLoadTask(this));
		return rootView;
	}
	
	

	/**
	 * Only room chats ask AppHub to refresh; private and group chats do nothing here.
	 */
	public final void loadMessages()
	{
		if (isRoom)
		{
			chatManager.refreshChat(String.valueOf(chatId));
		}
	}
	
	

	/**
	 * Bus subscriber for sent messages: builds a ChattingData from the event's JSON, copies the
	 * group fields only for type 2, sets msgMode to 1, stores the message and its session, appends
	 * it and redraws on the UI thread.
	 */
	public final void onEventMainThread(ChatSendMsgData event)
	{
		ChattingData msg = JSON.parseObject(event.message, ChattingData.class);	
		if (2 == event.type)
		{
			msg.groupId = event.groupId;
			msg.type = event.type;
		}
		msg.subtype = event.subtype;
		msg.msgMode = 1;
		msg.extra = event.extra;
		ChatDataUtil.saveChatMessage(msg);
		ChatDataUtil.saveSession(msg);
		addMessage(msg);
		activity.runOnUiThread(new ChatRefreshRunnable(this));
	}
	
	

	/**
	 * Runs on initTask, the same task object that runs InitChatTask in onResume.
	 */
	public final void sendText(String text)
	{
		initTask.executeWithResult(new SendTextTask(this, text));
	}
	
	

	/**
	 * Appends at index messages.size(), so insertMessage may still add a separator first.
	 */
	ChatItem addMessage(ChattingData chattingData)
	{
		return insertMessage(messages.size(), chattingData, false);
	}
	
	

	/**
	 * position must be from 0 to messages.size(); at 0 no separator check happens. For example, if
	 * the previous row's updataTime is 1000 and the new one is 61000, the difference is 60000, so
	 * a TIME row goes in at position and the message at position + 1.
	 */
	final ChatItem insertMessage(int position, ChattingData chattingData, boolean updateNewMsgCount)
	{
		ChatItem item = null;
		// a time separator goes in when a minute or more passed since the previous message
		if (position > 0 && position <= messages.size())
		{
			// Assumes the row before position is a ChatItem; if its data is null no separator is
			// added.
			ChattingData previousData = ((ChatItem) messages.get(position - 1)).data;
			if (previousData != null
					&& chattingData.updataTime - previousData.updataTime >= 60000L)
			{
				// The separator reuses the new message's data; on a top insert it is counted too,
				// so the next older message lands after it.
				item = new ChatItem(activity, inputView.ownerView, chattingData, ChattingItemType.TIME, this);
				messages.add(position, item);
				position++;
				if (updateNewMsgCount)
				{
					newMessageCount++;
				}
			}
		}
		if (StrUtils.isNotEmpty(chattingData.subtype))
		{
			if ("ktvContest".equals(chattingData.subtype))
			{
				item = new ChatItem(activity, inputView.ownerView, chattingData, ChattingItemType.CONTEST, this);
			}
			else if ("picShow".equals(chattingData.subtype))
			{
				// from must parse as an int or this throws NumberFormatException; a sender equal
				// to the current user gets the right-hand layout.
				if (UserSession.currentUser.uid == Integer.parseInt(chattingData.from))
				{
					item = new ChatItem(activity, inputView.ownerView, chattingData,
							ChattingItemType.PIC_SHOW_RIGHT, this);
				}
				else
				{
					item = new ChatItem(activity, inputView.ownerView, chattingData, ChattingItemType.PIC_SHOW_LEFT,
							this);
				}
			}
			else
			{
				item = createItem(chattingData);
			}
		}
		else
		{
			item = createItem(chattingData);
		}
		messages.add(position, item);
		if (updateNewMsgCount)
		{
			newMessageCount++;
		}
		// Each insert schedules its own ScrollRunnable 100 ms later, so a batch posts one per
		// message.
		handler.postDelayed(new ScrollRunnable(this), 100L);
		return item;
	}
	

	/**
	 * Compares the parsed from field with the current user's uid: the user's own messages get the
	 * right-side layout, everyone else's the left side.
	 */
	private ChatItem createItem(ChattingData chattingData)
	{
		ChatItem item;
		if (UserSession.currentUser.uid == Integer.parseInt(chattingData.from))
		{
			item = new ChatItem(activity, inputView.ownerView, chattingData, ChattingItemType.MSG_RIGHT, this);
		}
		else
		{
			item = new ChatItem(activity, inputView.ownerView, chattingData, ChattingItemType.MSG_LEFT, this);
		}
		return item;
	}
	


	/**
	 * Sends the row's first picture file to the server with the picToPhoto request, refused with a
	 * toast once the user has 12 or more photos; out-of-range positions are ignored. The file list
	 * comes from the row's extra JSON parsed as ChattingPicEntity.
	 */
	public final void openPicture(int position)
	{
		if (position < messages.size())
		{
			if (UserSession.currentUser.photos == null || UserSession.currentUser.photos.size() < 12)
			{
				// Shown only when not already visible, so repeated calls do not stack dialogs.
				if (loadingDialog != null && !loadingDialog.isShowing())
				{
					loadingDialog.setMessage(activity.getString(R.string.downloading_message));
					loadingDialog.setCancelable(false);
					loadingDialog.show();
				}
				ChattingPicEntity entity = JSON.parseObject(((ChatItem) messages.get(position)).data.extra,
						ChattingPicEntity.class);
				if (entity.getFiles() != null && entity.getFiles().size() > 0)
				{
					ApiRequest params = new ApiRequest("picToPhoto");
					params.putString("url", entity.getFiles().get(0));
					ApiClient.sendRequest(params, new PicToPhotoCallback(this));
				}
				else
				{
					ToastUtil.show(R.string.no_picture_file);
				}
			}
			else
			{
				ToastUtil.show(R.string.photo_count_large_message);
			}
		}
	}
	


	/**
	 * Downloads at once when isBigPic is 0; any other value first asks for confirmation through
	 * BigPicDialogListener, which is skipped when the activity is finishing. Rows without picture
	 * files are ignored.
	 */
	public final void showPicture(int position)
	{
		if (position < messages.size())
		{
			ChattingPicEntity entity = JSON.parseObject(((ChatItem) messages.get(position)).data.extra,
					ChattingPicEntity.class);
			if (entity != null && entity.getFiles() != null)
			{
				if (entity.getIsBigPic() == 0)
				{
					downloadPicture(entity);
				}
				else
				{
					if (!activity.isFinishing())
					{
						DialogUtil.showConfirmDialog(activity, activity.getString(R.string.question), "",
								activity.getString(R.string.sure), activity.getString(R.string.cancel),
								new BigPicDialogListener(this, entity), null);
					}
				}
			}
		}
	}
	
	

	/**
	 * Shows the downloading dialog unless one is already visible, then runs PicDownloadTask on
	 * picTask.
	 */
	void downloadPicture(ChattingPicEntity entity)
	{
		if (loadingDialog != null && !loadingDialog.isShowing())
		{
			loadingDialog.setMessage(activity.getString(R.string.downloading_message));
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
		picTask.executeWithResult(new PicDownloadTask(this, entity));
	}
	


	/**
	 * Removes the row from storage, by msgId and chatType, and from the list, then drops the row
	 * now just before it if that row is a TIME separator. For example, with [TIME, msg], deleting
	 * index 1 also removes index 0.
	 */
	public final void deleteMessage(int position)
	{
		if (position < messages.size())
		{	
			ChatDataUtil.deleteMessageById(((ChatItem) messages.get(position)).data.msgId, chatType);
			messages.remove(position);
			if (position > 0)
			{
				ChatItem item = (ChatItem) messages.get(position - 1);
				if (item.type == ChattingItemType.TIME)
				{
					messages.remove(position - 1);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	


	/**
	 * Destroys the input view, then stops executorTask's executor when it has one.
	 */
	public final void releaseResources()
	{
		inputView.destroy();
		BackgroundTask<Object> task = executorTask;
		if (task.executor != null)
		{
			try
			{
				// Stops new work, then blocks for up to 60 s waiting for queued load work to finish.
				// An interrupt only logs and then continues to shutdown.
				task.executor.shutdown();
				task.executor.awaitTermination(60L, TimeUnit.SECONDS);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// Runs after the wait whether or not it was interrupted.
			task.shutdown();
		}
	}
	

	/**
	 * Unhooks the loadListener that ChatLoadTask installed on AppHub and clears the static
	 * instance.
	 */
	public static void clearInstance()
	{
		AppHub.getInstance().loadListener = null;
		instance = null;
	}
	
	

	/**
	 * Closes the name dialog, stops bus events until the next resume, and asks AppHub to refresh
	 * this chat.
	 */
	public final void onPause()
	{
		if (nameDialog != null && nameDialog.isShowing())
		{
			nameDialog.dismiss();
		}
		AppHub.getInstance().eventBus.unregister(this);
		AppHub.getInstance().refreshChat(chatId + "");
	}
	
	

	public final void onResume(boolean pullItems)
	{
		instance = this;
		// Unregistering first leaves a single registration when onResume runs twice without an
		// onPause in between.
		AppHub.getInstance().eventBus.unregister(this);
		AppHub.getInstance().eventBus.register(this);
		// In a room, the chat id follows the current room's group id.
		if (isRoom && UserSession.isInRoom())
		{
			chatId = UserSession.room.groupId;
		}
		if (chatManager != null)
		{
			// Loads only chats AppHub has not cached, and room chats only while the user is in a
			// room.
			if (!chatManager.cache.containsKey(chatId + "")
					&& (!isRoom || (isRoom && UserSession.isInRoom())))
			{
				chatManager.loadChat(chatId + "", null);
			}
		}
		// A logged-out user gets a toast; private and group chats close, while a room chat stays
		// open and the method continues.
		if (!UserSession.isLoggedIn())
		{
			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
			}
			ToastUtil.show(R.string.not_logged);
			if (!isRoom)
			{
				activity.finish();
			}
		}
		ChatDataUtil.clearNewMsgs(chatId, chatType);
		if (!(activity instanceof HomeFragmentActivity))
		{
			StrUtils.openMainPage(activity, true, 1);
		}
		refreshList();
		// The same room condition as above decides whether InitChatTask runs.
		if (UserSession.isInRoom() || !isRoom)
		{
			initTask.executeWithResult(new InitChatTask(this));
		}
	}
	
	

	/**
	 * Does nothing once the activity is finishing, so calls that arrive after finish() leave the
	 * views alone.
	 */
	public final void refreshList()
	{
		if (!activity.isFinishing())
		{
			inputView.refreshPanel();
			adapter.notifyDataSetChanged();
		}
	}
	

	/**
	 * 重新取聊天最新的一页，取到的替换列表里的
	 */
	public final void load()
	{
		executorTask.executeWithResult(new ChatLoadTask(this));
	}

	public final void clearMessages()
	{
		if (!activity.isFinishing())
		{
			messages.clear();
			adapter.notifyDataSetChanged();
		}
	}
	

	/**
	 * Reports GONE when there is no panel view.
	 */
	public final int getBarVisibility()
	{
		return inputView.panelView != null ? inputView.panelView.getVisibility() : View.GONE;
	}
	
	

	/**
	 * 0 hides the footer and shows the input panel; any other value shows the footer and hides the
	 * panel.
	 */
	public final void setEmptyState(int state)
	{
		if (state == 0)
		{
			footerText.setVisibility(View.GONE);
			inputView.showPanel();
		}
		else
		{
			footerText.setVisibility(View.VISIBLE);
			inputView.hidePanel();
		}
	}
	

	@Override
	public final void setLoading(boolean loading)
	{
	}
	
	

	/**
	 * Closes nothing directly: posts message 1 to ChatHandler after 500 ms.
	 */
	@Override
	public final void dismiss()
	{
		handler.sendEmptyMessageDelayed(1, 500L);
	}
	
	

	/**
	 * Called by the input view as its LoadingView: sends the text, and hides the keyboard only
	 * while resumed; any exception there is logged and ignored.
	 */
	@Override
	public final void showMessage(String text)
	{
		sendText(text);
		if (resumed)
		{
			try
			{
				AppUtils.hideKeyboard(fragment.getActivity());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
