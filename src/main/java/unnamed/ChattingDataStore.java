package unnamed;

import com.iflytek.chat.entitys.ChattingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存里的聊天会话（每个会话最后一条消息）和各会话的未读数
 */
public final class ChattingDataStore {

	private static final Map<String, ChattingData> sessions = new HashMap<String, ChattingData>();
	private static final Map<String, Integer> newMsgCounts = new HashMap<String, Integer>();

	// 群聊按群号，私聊按对方
	private static String key(ChattingData data) {
		return data.type == 2 ? "g" + data.groupId : "u" + data.from + ":" + data.to;
	}

	/**
	 * 从数据库读出的私聊和群聊会话放进来
	 */
	public static synchronized void setCaches(Map<?, ChattingData> privateSessions, Map<?, ChattingData> groupSessions) {
		sessions.clear();
		if (privateSessions != null) {
			for (ChattingData d : privateSessions.values()) {
				sessions.put(key(d), d);
			}
		}
		if (groupSessions != null) {
			for (ChattingData d : groupSessions.values()) {
				sessions.put(key(d), d);
			}
		}
	}

	/**
	 * 最近的会话在前
	 */
	public static synchronized List<ChattingData> getSessions() {
		List<ChattingData> list = new ArrayList<ChattingData>(sessions.values());
		Collections.sort(list, new Comparator<ChattingData>() {
			@Override
			public int compare(ChattingData a, ChattingData b) {
				return Long.compare(b.updataTime, a.updataTime);
			}
		});
		return list;
	}

	public static synchronized void putSession(ChattingData data) {
		sessions.put(key(data), data);
	}

	/**
	 * 群聊会话也从库里删掉
	 */
	public static synchronized void removeSession(ChattingData data) {
		sessions.remove(key(data));
		if (data.type == 2) {
			ChatDbManager.getInstance().deleteSession(Long.parseLong(data.groupId));
		}
	}

	public static synchronized void clearNewMsgsFor(ChattingData data) {
		newMsgCounts.remove(key(data));
	}

	public static synchronized int getNewMsgCountOf(ChattingData data) {
		Integer n = newMsgCounts.get(key(data));
		return n == null ? 0 : n;
	}

	public static synchronized int getNewMsgCount() {
		int total = 0;
		for (Integer n : newMsgCounts.values()) {
			total += n;
		}
		return total;
	}
}
