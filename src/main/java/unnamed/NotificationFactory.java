/*
 * A shared instance that copies a NotificationBuilder's icon, time, title, text, content intent
 * and large icon into Notification.Builder, then ORs the builder's flags into the built
 * notification's flags.
 */
package unnamed;

import android.app.Notification;

/**
 * Turns a NotificationBuilder's fields into the platform's notification.
 */
public final class NotificationFactory {
    public static final NotificationFactory impl = new NotificationFactory();

    public final Notification build(NotificationBuilder b) {
        Notification n = new Notification.Builder(b.context)
                .setSmallIcon(b.notification.icon)
                .setWhen(b.notification.when)
                .setContentTitle(b.title)
                .setContentText(b.text)
                .setContentIntent(b.contentIntent)
                .setLargeIcon(b.largeIcon)
                .build();
        n.flags |= b.flags;
        return n;
    }
}
