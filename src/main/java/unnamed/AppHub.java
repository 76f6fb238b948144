/*
 * Singleton chat client for a group. loadChat fetches the newest page, caches it per group and
 * starts polling; loadPage puts older pages in front; refreshChat fetches messages newer than the
 * cached ones; send posts a message and waits for the answer. The cache map is shared between
 * request callbacks and callers, and every access to it is made under the instance lock. Polling
 * runs on the main looper every POLL_MS and stops itself once neither loadListener nor a
 * ChatSendMsgData subscriber remains. Messages with subtype cmd go to the command handler, and
 * others go to loadListener or eventBus.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.im.msg.CmdEntity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.ChatSendMsgData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 群聊（包厢的聊天）的客户端：从服务器取群里的消息（groupMsgList，一页 20 条，最新的一页是第 1 页），
 * 发消息（sendGroupMsg）；聊天开着时每 POLL_MS 取一次新消息，别人的以 ChatSendMsgData 发到 eventBus 上。
 * 群里 subtype 为 cmd 的消息是包厢的命令（CmdEntity），交给命令的处理链，发到 EventBusHolder 上
 */
public final class AppHub {
	/**
	 * Created lazily under the class lock in getInstance.
	 */
	private static AppHub instance;
	/** 聊天开着时取新消息的间隔 */
	static final long POLL_MS = 5000L;

	/** 命令消息的 subtype */
	static final String CMD = "cmd";

	/**
	 * A bus of its own, separate from EventBusHolder's; messages from others are posted here, and
	 * any ChatSendMsgData subscriber on it keeps polling alive.
	 */
	public EventBus eventBus = new EventBus();
	/** 取过的群：群号 → 它的消息 */
	public Map<String, List<ChattingData>> cache = new HashMap<String, List<ChattingData>>();
	/** 最近一次取到的消息 */
	public Object data;
	/** 聊天页：取到的消息交给它 */
	public LoadListener loadListener;
	/**
	 * Bound to the main looper, so the poller and the refreshChat calls it makes start on the main
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/** 轮询新消息的任务 */
	private Runnable poller;

	public static synchronized AppHub getInstance() {
		if (instance == null) {
			instance = new AppHub();
		}
		return instance;
	}

	/**
	 * 取群里最新的一页消息，交给 loadListener
	 */
	public void loadChat(final String groupId, Object tag) {
		// The cache entry is replaced, not merged, so reopening a group starts from the fresh
		// page; the cache takes a copy, so later additions to it leave the list kept in data
		// unchanged.
		ApiClient.sendRequest(listRequest(groupId, 1, 0), new HubListener() {
			@Override
			void onMessages(List<ChattingData> messages) {
				synchronized (AppHub.this) {
					cache.put(groupId, new ArrayList<ChattingData>(messages));
					data = messages;
				}
				if (loadListener != null) {
					// false marks a fresh load; loadPage passes true for an older page.
					loadListener.onLoaded(chatOnly(messages), false);
				}
				// Polling starts only once a first page has arrived, so refreshChat finds a cache
				// entry; an answer other than 100 leaves polling as it was.
				poll(groupId);
			}
		});
	}

	/**
	 * 取更早的一页：有取过的消息时，是最早那条之前的一页（之后来的新消息不会让页错开）
	 */
	public void loadPage(final String groupId, int page) {
		ApiRequest request = listRequest(groupId, page, 0);
		synchronized (this) {
			List<ChattingData> list = cache.get(groupId);
			if (list != null && !list.isEmpty()) {
				// Example: if the cache starts with msgId 40, the request carries before=40 along
				// with the page number.
				request.putString("before", String.valueOf(list.get(0).msgId));
			}
		}
		ApiClient.sendRequest(request, new HubListener() {
			@Override
			void onMessages(List<ChattingData> messages) {
				synchronized (AppHub.this) {
					List<ChattingData> list = cache.get(groupId);
					if (list != null) {
						// Inserting at index 0 keeps older messages at the front, where loadPage
						// and refreshChat read them. For a group never loaded nothing is cached,
						// but the messages still reach loadListener.
						list.addAll(0, messages);
					}
				}
				if (loadListener != null) {
					loadListener.onLoaded(chatOnly(messages), true);
				}
			}
		});
	}

	/**
	 * 取群里比已有的新的消息，别人发的一条条发到 eventBus
	 */
	public void refreshChat(final String groupId) {
		// newest ends as the largest cached msgId; an empty cached list leaves it 0.
		long newest = 0;
		synchronized (this) {
			List<ChattingData> list = cache.get(groupId);
			// Without an earlier loadChat there is no entry, and nothing is fetched.
			if (list == null) {
				return;
			}
			for (ChattingData d : list) {
				newest = Math.max(newest, d.msgId);
			}
		}
		if (poller == null) {
			// 回到聊天时轮询已停的话，重新开始
			poll(groupId);
		}
		ApiClient.sendRequest(listRequest(groupId, 1, newest), new HubListener() {
			@Override
			void onMessages(List<ChattingData> messages) {
				for (ChattingData d : messages) {
					// Command messages are always handled. A chat message while no ChatSendMsgData
					// subscriber exists ends the loop, and it and every later message stay out of
					// the cache, so the next refresh, whose since value is still below them,
					// fetches them again.
					if (!CMD.equals(d.subtype) && !eventBus.hasSubscriberForEvent(ChatSendMsgData.class)) {
						// 没有聊天页在等：这条和以后的下次再取
						break;
					}
					synchronized (AppHub.this) {
						// Matching by msgId skips a message already cached by an overlapping fetch
						// or by send, so it is neither posted nor dispatched twice.
						if (holds(cache.get(groupId), d.msgId)) {
							// 同时发出的另一次取已经交过这条
							continue;
						}
						cache.get(groupId).add(d);
					}
					if (CMD.equals(d.subtype)) {
						// The command is the extra JSON, parsed into CmdEntity and dispatched on
						// EventBusHolder's bus, not on eventBus.
						CmdEntity cmd = JSON.parseObject(d.extra, CmdEntity.class);
						CmdHandlerRegistry.getInstance().placeholderHandler.dispatch(cmd, EventBusHolder.getInstance().bus);
					} else if (!String.valueOf(UserSession.currentUser.uid).equals(d.from) || "picShow".equals(d.subtype)) {
						// one's own texts are in the list already; a picture reaches the room through picShow
						eventBus.post(toEvent(d));
					}
				}
			}
		});
	}

	/**
	 * 发一条消息（在后台线程调用）：成功时服务器给的消息号和时间记进 data
	 */
	public boolean send(ChattingData message) {
		// ApiClient.request is called directly and its answer returned, so this blocks the calling
		// thread for the whole round trip.
		ApiRequest request = new ApiRequest("sendGroupMsg");
		request.putString("groupId", message.groupId);
		request.putString("message", message.message);
		// A null subtype or extra is sent as an empty string.
		request.putString("subtype", message.subtype == null ? "" : message.subtype);
		request.putString("extra", message.extra == null ? "" : message.extra);
		BaseResultJson result = ApiClient.request(request);
		// A null result or any code other than 100 returns false and leaves the message and the
		// cache unchanged.
		if (result == null || result.code != 100) {
			return false;
		}
		ChattingData sent = JSON.parseObject(result.body, ChattingData.class);
		// Taking the server's msgId lets refreshChat's duplicate check skip this message when a
		// later poll returns it.
		message.msgId = sent.msgId;
		message.updataTime = sent.updataTime;
		synchronized (this) {
			List<ChattingData> list = cache.get(message.groupId);
			if (list != null) {
				list.add(message);
			}
		}
		return true;
	}

	/**
	 * 聊天开着（有 loadListener，或有聊天页在 eventBus 上等消息）时隔一会儿取一次新消息；
	 * 一次只轮询一个群，取一个群时重新开始
	 */
	private void poll(final String groupId) {
		// Only one poller runs: the previous one is removed before the new one is scheduled, so
		// polling follows the group loaded last.
		if (poller != null) {
			handler.removeCallbacks(poller);
		}
		poller = new Runnable() {
			@Override
			public void run() {
				// The stop condition is checked on each tick; clearing poller lets a later
				// refreshChat start polling again.
				if (loadListener == null && !eventBus.hasSubscriberForEvent(ChatSendMsgData.class)) {
					poller = null;
					return;
				}
				refreshChat(groupId);
				// Reschedules itself after each tick; the first tick also waits POLL_MS.
				handler.postDelayed(this, POLL_MS);
			}
		};
		handler.postDelayed(poller, POLL_MS);
	}

	/**
	 * Linear scan of the group's cached messages for the given msgId.
	 */
	private static boolean holds(List<ChattingData> list, long msgId) {
		for (ChattingData d : list) {
			if (d.msgId == msgId) {
				return true;
			}
		}
		return false;
	}

	/** 去掉命令，只留聊天的消息 */
	private static List<ChattingData> chatOnly(List<ChattingData> messages) {
		List<ChattingData> chat = new ArrayList<ChattingData>();
		for (ChattingData d : messages) {
			if (!CMD.equals(d.subtype)) {
				chat.add(d);
			}
		}
		return chat;
	}

	static ChatSendMsgData toEvent(ChattingData d) {
		ChatSendMsgData event = new ChatSendMsgData();
		event.type = d.type;
		event.from = d.from;
		event.groupId = d.groupId;
		event.subtype = d.subtype;
		event.extra = d.extra;
		event.timestamp = d.updataTime;
		// Besides the copied fields, the whole message is serialized as JSON into message;
		// timestamp takes updataTime.
		event.message = JSON.toJSONString(d);
		return event;
	}

	private static ApiRequest listRequest(String groupId, int page, long since) {
		ApiRequest request = new ApiRequest("groupMsgList");
		request.putString("groupId", groupId);
		request.putInt("page", page);
		// since is sent as a decimal string; loadChat and loadPage pass 0.
		request.putString("since", String.valueOf(since));
		return request;
	}

	/** 消息列表的回答：100 时交出消息，别的回答不动 */
	private abstract static class HubListener implements ResultListener {
		@Override
		public boolean isPageGone() {
			return false;
		}

		@Override
		public boolean shouldNotify(BaseResultJson response, Object tag) {
			return true;
		}

		@Override
		public void onResult(BaseResultJson response, boolean networkAvailable, Object tag) {
			// A null answer or any code other than 100 produces no call, so the cache and
			// loadListener stay untouched; a null parse result becomes an empty list.
			if (response != null && response.code == 100) {
				List<ChattingData> messages = JSON.parseArray(response.body, ChattingData.class);
				onMessages(messages == null ? new ArrayList<ChattingData>() : messages);
			}
		}

		abstract void onMessages(List<ChattingData> messages);
	}
}
