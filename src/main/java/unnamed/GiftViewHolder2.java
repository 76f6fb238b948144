/*
 * Caches a gift row's icon and name views so GiftListAdapter looks them up once per inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 礼物列表项的ViewHolder
 */
final class GiftViewHolder2 {

    /**
     * 初始化一个<code>GiftViewHolder2</code>对象
     */
    GiftViewHolder2 () {
    }

    ImageView avatar;

    TextView nameText;

}
