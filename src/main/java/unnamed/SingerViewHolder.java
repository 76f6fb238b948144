/*
 * Cached icon and title views of one singer grid cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class SingerViewHolder {

	public ImageView icon;
	public TextView title;

	SingerViewHolder(SingerListPanel panel) {

	}
}
