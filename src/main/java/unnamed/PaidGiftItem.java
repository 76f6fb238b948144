/*
 * A list cell for one gift that reuses the holder stored in the row view's tag when the view is
 * recycled. The name label shows the gift_price string formatted with the gift's name and kCoin
 * value. The icon is loaded from gift.pic through ImageCacheManager, with a default drawable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.GiftInfo;

/**
 * One charged gift's cell: its icon, its name and its price in K coins.
 */
public final class PaidGiftItem extends AbstractListAdapter {

	public GiftInfo gift;

	public PaidGiftItem(Context context, GiftInfo gift) {
		super(context);
		this.gift = gift;
	}

	@Override
	public final View getView(View convertView, int position) {
		GiftViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ktv_item_gift, null);
			holder = new GiftViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.giftIconImage);
			holder.nameText = (TextView) convertView.findViewById(R.id.giftNameText);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		holder.nameText.setText(context.getString(R.string.gift_price, gift.name, gift.kCoin));
		ImageCacheManager.getInstance().displayImage(gift.pic, holder.icon, R.drawable.ktv_default_icon);
		return convertView;
	}
}
