/*
 * Caches the topic item's picture view for binding.
 */
package unnamed;

import android.widget.ImageView;

final class TopicViewHolder {
	ImageView picture;
}
