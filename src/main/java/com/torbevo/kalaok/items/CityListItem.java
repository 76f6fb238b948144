/*
 * Fills one row of a ranked people list from a KtvPersosnInfo: rank badge, name, sex icon,
 * strength and popularity counts, constellation, sign, age and avatar. Views are found once and
 * kept in an ItemView holder stored as the row's tag, so reused rows only rebind data. Every field
 * is rewritten on each bind, and empty values are replaced by empty text, a placeholder or the
 * default icon. The avatar is requested through the shared BitmapSoftManager as a square sized
 * from the dip_100 dimension.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;

public class CityListItem extends BufCacheItem
{
	public KtvPersosnInfo data;
	private BitmapSoftManager manager;
	private int standWidth = 100;
	private Context context;

	public CityListItem(Context context, BitmapSoftManager bufManage)
	{
		super(context);
		this.context = context;
		manager = bufManage;
		// Replaces the default of 100 with the dimension in pixels. This value is used as both the
		// width and the height of the avatar request.
		standWidth = (int) context.getResources().getDimension(R.dimen.dip_100);

	}

	@Override
	public View initManUI(View convertView, int position)
	{
		ItemView view;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item, null);
			view = new ItemView();
			view.human = (TextView) convertView.findViewById(R.id.human);
			view.personAge = (TextView) convertView.findViewById(R.id.personAge);
			view.photo = (ImageView) convertView.findViewById(R.id.photo);
			view.psersonName = (TextView) convertView.findViewById(R.id.psersonName);
			view.signText = (TextView) convertView.findViewById(R.id.signText);
			view.constellation = (TextView) convertView.findViewById(R.id.constellation);
			view.strength = (TextView) convertView.findViewById(R.id.strength);
			view.order = (TextView) convertView.findViewById(R.id.order);
			view.sexBg = convertView.findViewById(R.id.sexBg);
			convertView.setTag(view);
		} else {
			view = (ItemView) convertView.getTag();
		}
		// Rank labels are only written for the first 99 rows; a row at position 99 or later has
		// its order text and background cleared.
		if (position < 99) {
			// The first row gets the champion icon with no number. Rows 1 to 98 show position plus
			// one, so position 4 shows 5.
			if (position == 0) {
				view.order.setText("");
				view.order.setBackgroundResource(R.drawable.champion_icon);
			} else {
				view.order.setText("" + (position + 1));
				view.order.setBackgroundResource(R.drawable.champion_bg);
			}

		} else {
			view.order.setText("");
			view.order.setBackgroundResource(0);
		}
		view.psersonName.setText(data.username);
		// A sex value of 0 gets the women icon; any other value gets the men icon.
		if (data.sex == 0) {
			view.sexBg.setBackgroundResource(R.drawable.sex_women_icon);
		} else {
			view.sexBg.setBackgroundResource(R.drawable.sex_men_icon);
		}

		// Both counts are shown after fixed text prefixes. No check is made for empty values here.
		view.strength.setText("实力:" + data.strength);
		view.human.setText("人气:" + data.popularity);
		if (LengthUtils.isNotEmpty(data.constellation)) {
			view.constellation.setText(data.constellation);
		} else {
			view.constellation.setText("");
		}
		view.signText.setText(LengthUtils.isNotEmpty(data.sign) ? data.sign : "");
		if (LengthUtils.isNotEmpty(data.age)) {
			view.personAge.setText(data.age);
		} else {
			// An empty age shows a fixed placeholder label instead of a value.
			view.personAge.setText("保密");
		}
		// A missing avatar URL sets the default icon directly, so a reused row does not keep the
		// previous person's photo.
		if (LengthUtils.isNotEmpty(data.avatar)) {
			manager.loadBitmap(data.avatar, standWidth, standWidth, true, view.photo, R.drawable.person_def_icon);
		} else {
			view.photo.setImageResource(R.drawable.person_def_icon);
		}
		return convertView;
	}

	static class ItemView
	{
		ImageView photo;
		TextView order;
		TextView psersonName;
		View sexBg;
		TextView strength;
		TextView human;
		TextView constellation;
		TextView signText;
		TextView personAge;
	}

}
