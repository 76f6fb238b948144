/*
 * Builds one gift cell showing the name and picture of the GiftInfo set in gift. A reused view
 * carries its holder in its tag, so the layout is inflated and searched only for new cells.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.GiftInfo;

public final class GiftAdapter extends AbstractListAdapter {

	private GiftViewHolder holder;
	public GiftInfo gift;

	public GiftAdapter(Context context) {
		super(context);
	}

	/**
	 * adapter中有很多组item，每组item调用这个函数来获取view
	 * 
	 * @param convertView
	 *            程序员首选复用的view
	 */
	@Override
	public final View getView(View convertView, int groupPosition) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ktv_item_gift, null);
			holder = new GiftViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.giftIconImage);
			holder.nameText = (TextView) convertView.findViewById(R.id.giftNameText);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		// gift must be set before getView runs; the picture loads through the image cache, which
		// shows the default icon meanwhile.
		holder.nameText.setText(gift.name);
		ImageCacheManager cacher = ImageCacheManager.getInstance();
		cacher.displayImage(gift.pic, holder.icon, R.drawable.ktv_default_icon);
		return convertView;
	}
}
