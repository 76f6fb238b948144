/*
 * Caches the title view and four thumbnail views of one photo group row, so PhotoGroupAdapterItem
 * can rebind without repeated findViewById calls.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class PhotoGroupViewHolder {
    TextView titleView;
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;
    ImageView photoView4;

    PhotoGroupViewHolder(PhotoGroupAdapterItem outer) {
    }
}
