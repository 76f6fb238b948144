/*
 * Holds the row container found in createHolder so bindView can refill it without looking it up
 * again.
 */
package unnamed;

import android.widget.LinearLayout;

final class BarrageRowHolder
{
	LinearLayout container;
}
