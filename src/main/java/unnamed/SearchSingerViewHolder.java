/*
 * Holds a search row's views; difficultyStars has five slots filled in order from the layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class SearchSingerViewHolder {
	public TextView title;
	public TextView subtitle;
	public ImageView typeIcon;
	public ImageView[] difficultyStars = new ImageView[5];
}
