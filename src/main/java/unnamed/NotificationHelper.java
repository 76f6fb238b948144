/*
 * A lazily created, synchronized singleton that looks up the NotificationManager from the
 * application instance once, in its constructor, and exposes it through a public field.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.torbevo.kalaok.activitys.KtvApplication;

/**
 * Holds the system notification manager for the app's notifications.
 */
public final class NotificationHelper {

	private static NotificationHelper instance;

	public NotificationManager notificationManager;

	private NotificationHelper() {
		notificationManager = (NotificationManager) KtvApplication.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static synchronized NotificationHelper getInstance() {
		if (instance == null) {
			instance = new NotificationHelper();
		}
		return instance;
	}
}
