/*
 * Caches one gift cell's icon and name views so a reused cell skips its view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftViewHolder {
	ImageView icon;
	TextView nameText;
}
