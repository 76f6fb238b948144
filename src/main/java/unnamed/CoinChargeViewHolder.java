/*
 * Caches the charge row's views so bindView skips repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class CoinChargeViewHolder
{
	View container;

	TextView countText;

	TextView priceText;

	TextView detailText;

	View priceLayout;
}
