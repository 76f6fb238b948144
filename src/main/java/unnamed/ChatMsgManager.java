package unnamed;

import com.torbevo.kalaok.entitys.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The notices waiting for the room's tip panel, by type (1 a chat message, 2 a system message,
 * 3 flowers from users): the data of each type, oldest type first, the users whose flowers wait,
 * and the system notification that announced them.
 */
public final class ChatMsgManager {
	private static ChatMsgManager instance;
	private final Map<Integer, Object> pending = new LinkedHashMap<Integer, Object>();
	private final List<UserInfo> pendingUsers = new ArrayList<UserInfo>();

	public static synchronized ChatMsgManager getInstance() {
		if (instance == null) {
			instance = new ChatMsgManager();
		}
		return instance;
	}

	public synchronized void clearType(int type) {
		pending.remove(type);
		if (type == 3) {
			pendingUsers.clear();
		}
	}

	/** The type of the oldest notice still waiting, -1 when none waits. */
	public synchronized int getNextType() {
		for (Integer type : pending.keySet()) {
			return type;
		}
		return pendingUsers.isEmpty() ? -1 : 3;
	}

	public synchronized List<UserInfo> getPendingUsers() {
		return new ArrayList<UserInfo>(pendingUsers);
	}

	/** The data waiting under the type, when it is of that class. */
	public synchronized <T> T loadData(int type, Class<T> cls) {
		Object data = pending.get(type);
		return cls.isInstance(data) ? cls.cast(data) : null;
	}

	/** The notice is shown in the room: the system notification is no longer needed. */
	public void dismissNotify() {
		NotificationHelper.getInstance().notificationManager.cancelAll();
	}
}
