/*
 * Caches one push message row's time and message views for reuse.
 */
package unnamed;

import android.widget.TextView;

final class PushMessageViewHolder {
	TextView timeText;
	TextView messageText;
}
