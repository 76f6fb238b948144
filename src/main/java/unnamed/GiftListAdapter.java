/*
 * Renders one gift, held in gift, as a list row showing its name and icon, and reuses rows through
 * a GiftViewHolder2 stored as the view tag. Inside the online room activity the icon is loaded
 * from the app's assets by gift.icon; everywhere else it is loaded from gift.pic. Both paths fall
 * back to the default head drawable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;
import com.torbevo.kalaok.entitys.GiftInfo;

/**
 * 礼物列表adapter
 */
public final class GiftListAdapter extends AbstractListAdapter {
	/**
	 * 礼物信息
	 */
	public GiftInfo gift;

	/**
	 * 实例化一个<code>GiftListAdapter</code>对象
	 * 
	 * @param context 上下文
	 */
	public GiftListAdapter(Context context) {
		super(context);
	}

	/**
	 * 通过ViewHolder进行优化
	 */
	private GiftViewHolder2 holder;

	/**
	 * 获得列表项显示的View
	 * 
	 * @param convertView 可复用的View
	 * @param position 列表项位置
	 * @return 列表项View
	 */
	@Override
	public final View getView(View convertView, int position) {
		/**
		 * 创建ViewHolder进行优化
		 *
		 */
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_gift_item, null);
			holder = new GiftViewHolder2();
			holder.avatar = (ImageView) convertView.findViewById(
					R.id.iv_gift_icon);
			holder.nameText = (TextView) convertView.findViewById(
					R.id.tv_gift_name);
			convertView.setTag(holder);

		} else {
			holder = (GiftViewHolder2) convertView.getTag();
		}
		// gift must be set before getView runs; the name is written on both fresh and recycled
		// rows.
		holder.nameText.setText(gift.name);
		// The host context chooses the icon source, so the same gift can use different image
		// fields inside and outside the room.
		if (context instanceof OnlineRoomFragmentActivity) {
			// 房间内的礼物图标取自assets
			ImageCacheManager.getInstance().displayImage("assets://" + gift.icon, holder.avatar,
					R.drawable.head_default);
		} else {
			ImageCacheManager.getInstance().displayImage(gift.pic, holder.avatar,
					R.drawable.head_default);
		}
		return convertView;
	}
}
