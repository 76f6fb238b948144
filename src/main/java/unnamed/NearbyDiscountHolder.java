/*
 * Child views of one nearby-discount row, looked up once by NearbyDiscountItem.createHolder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class NearbyDiscountHolder
{
    TextView titleText;
    TextView ktvNameText;
    TextView timeText;
    ImageView picture;
}
