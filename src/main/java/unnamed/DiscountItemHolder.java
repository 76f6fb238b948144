/*
 * Holds the three text views of one nearby discount row; NearbyDiscountAdapter fills them.
 */
package unnamed;

import android.widget.TextView;

final class DiscountItemHolder
{
	TextView titleView;
	TextView ktvNameView;
	TextView timeView;
}
