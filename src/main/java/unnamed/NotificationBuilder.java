/*
 * Mutable holder for notification fields, which the NotificationFactory implementation turns into
 * a Notification in build. The constructor stamps the creation time into notification.when and
 * sets audioStreamType to -1. setSmallIcon writes straight into the wrapped Notification and
 * returns this for chaining.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public final class NotificationBuilder {
    public CharSequence text;
    public CharSequence title;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;

    ArrayList<TabInfo> actions = new ArrayList<>();
    public Notification notification = new Notification();
    Context context;

    int flags;

    public NotificationBuilder(Context context) {
        this.context = context;
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.flags = 0;
    }

    public final NotificationBuilder setSmallIcon(int icon) {
        this.notification.icon = icon;
        return this;
    }

    public final Notification build() {
        return NotificationFactory.impl.build(this);
    }
}
