/*
 * Singleton, created on first use, that holds a list of ConnectionStateListener instances with
 * duplicates kept out, plus a static check for new chat messages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionStateManager {
    private static ConnectionStateManager instance;
    public List<ConnectionStateListener> listeners = new ArrayList<>();

    private ConnectionStateManager() {
    }

    public final void addListener(ConnectionStateListener listener) {
        // addListener ignores null and entries already present, so a listener added through it
        // appears at most once.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(ConnectionStateListener listener) {
        // Removing null or a listener that is not registered changes nothing.
        if (listener != null && this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    public static ConnectionStateManager getInstance() {
        if (instance == null) {
            instance = new ConnectionStateManager();
        }
        return instance;
    }

    public static boolean hasPendingTasks() {
        // When UserSession reports a current group, that group's new messages are deleted through
        // ChatDbManager before the ChattingDataStore count is compared with zero.
        if (UserSession.isInGroup()) {
            ChatDbManager.getInstance().deleteNewMessages(UserSession.currentGroup.groupId);
        }
        return ChattingDataStore.getNewMsgCount() > 0;
    }
}
