/*
 * Holds the views of one list row: its root, four text views and an action button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class ItemViewHolder2 {
	View itemView;
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView countView;
	Button actionButton;
}
