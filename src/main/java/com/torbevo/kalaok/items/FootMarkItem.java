/*
 * Shows one footmark entry: KTV name, date, picture, and counts for songs, strength, gifts
 * received, gifts sent and popularity. Count fields arrive as strings and are parsed to ints, and
 * anything unparsable is shown as 0. initManUI stores the row's holder in the fmv field before
 * calling setData, which writes through that field. So setData may only run after fmv holds the
 * current row's holder. Each count is placed into a string resource, and part of the resulting
 * text is colored with one of the three fixed colors.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.FootMarkInfo;
import com.torbevo.kalaok.tools.Tools;

public class FootMarkItem extends BufCacheItem
{
	public FootMarkInfo data;
	private static final int songColor = Color.rgb(0xff, 0x24, 0x81);
	private static final int sendGiftColor = Color.rgb(0x02, 0xd1, 0xec);
	private static final int receiveGiftColor = Color.rgb(0xfe, 0xc5, 0x65);
	private BitmapSoftManager manager;
	private FootMarkView fmv = null;
	/**
	 * Overwritten in the constructor with the dip_100 dimension in pixels, then used as both sides
	 * of the picture request.
	 */
	private int standWidth = 100;

	public FootMarkItem(Context context, BitmapSoftManager bsm)
	{
		super(context);
		manager = bsm;
		standWidth = (int) context.getResources().getDimension(R.dimen.dip_100);

	}

	@Override
	public View initManUI(View convertView, int position)
	{
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.entercomp_item_userinfo_footmark, null);
			fmv = new FootMarkView();
			fmv.ktvName = (TextView) convertView.findViewById(R.id.ktvName);
			fmv.date = (TextView) convertView.findViewById(R.id.date);
			fmv.song = (TextView) convertView.findViewById(R.id.singcount);
			fmv.strength = (TextView) convertView.findViewById(R.id.strength);
			fmv.sendGift = (TextView) convertView.findViewById(R.id.sendGift);
			fmv.receiveGift = (TextView) convertView.findViewById(R.id.requestprops);
			fmv.popularity = (TextView) convertView.findViewById(R.id.popularity);
			fmv.imageView = (ImageView) convertView.findViewById(R.id.photo);
			convertView.setTag(fmv);
		} else {
			fmv = (FootMarkView) convertView.getTag();
		}

		int song = getInt(data.song);
		int receiveGift = getInt(data.receiveGift);
		int strength = getInt(data.strength);
		int sendGift = getInt(data.sendGift);
		long date = data.date;
		int popularity = getInt(data.popularity);
		setData(song, data.ktvName, receiveGift, strength, sendGift, date, popularity);
		if (LengthUtils.isNotEmpty(data.pic)) {
			manager.loadBitmap(data.pic, standWidth, standWidth, true, fmv.imageView, R.drawable.ktv_head);
		} else {
			fmv.imageView.setImageResource(R.drawable.ktv_head);
		}
		return convertView;
	}

	/**
	 * Returns 0 for empty input and for anything Integer.valueOf rejects. So "12" gives 12, while
	 * "12a" or a number outside the int range gives 0. Null also ends at 0, whichever branch
	 * handles it.
	 */
	private int getInt(String str)
	{
		int i = 0;
		if (LengthUtils.isEmpty(str)) {
			return 0;
		}
		try {
			i = Integer.valueOf(str);
		} catch (Exception e) {
			i = 0;
		}
		return i;
	}

	private static class FootMarkView
	{
		public TextView ktvName;
		public ImageView imageView;
		public TextView date;
		public TextView song;
		public TextView strength;
		public TextView receiveGift;
		public TextView sendGift;
		public TextView popularity;
	}

	private void setData(int song, String ktvName, int receiveGift, int strength, int sendGift, long date,
			int popularity)
	{
		String c1 = String.format(context.getString(R.string.room_userinfo_sing_count), song);
		// The song and strength spans color from a fixed offset (3 and 4) to the end of the text.
		// This assumes the formatted resource text has its number starting at that offset.
		fmv.song.setText(Tools.getSpannableString(c1, 3, c1.length(), songColor));
		fmv.ktvName.setText(ktvName);
		String c2 = String.format(context.getString(R.string.room_userinfo_strength_grade), strength);
		fmv.strength.setText(Tools.getSpannableString(c2, 4, c2.length(), songColor));
		String c3 = String.format(context.getString(R.string.room_userinfo_request_props), receiveGift);
		// The gift span covers only the digits: for 250 it runs from index 3 to 3 + 3 = 6. This
		// relies on the number starting at index 3 of the formatted text.
		fmv.receiveGift.setText(Tools.getSpannableString(c3, 3, String.valueOf(receiveGift).length() + 3,
				receiveGiftColor));
		String c4 = String.format(context.getString(R.string.room_userinfo_send_props), sendGift);
		fmv.sendGift.setText(Tools.getSpannableString(c4, 3, String.valueOf(sendGift).length() + 3, sendGiftColor));
		// date is multiplied by 1000, so it is taken as seconds and passed on as milliseconds.
		fmv.date.setText(Tools.getConstellationDate(date * 1000L));
		String c5 = String.format(context.getString(R.string.room_userinfo_popular_grade), popularity);
		fmv.popularity.setText(Tools.getSpannableString(c5, 4, c5.length(), receiveGiftColor));

	}

}
