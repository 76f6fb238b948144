/*
 * Builds a singer row with a name and a square icon from the public data field, reusing an
 * ItemView holder kept in the view's tag. The icon loads through the shared BitmapSoftManager, or
 * falls back to the default person drawable when pic is empty.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.SingerInfo;

public class SongScoreItem extends BufCacheItem {

	static class ItemView {
		ImageView icon;
		TextView musicName;
	}
	public SingerInfo data;
	/**
	 * This field is static, so each construction overwrites the width used by all instances with
	 * the dip_60 dimension in pixels.
	 */
	private static int standWidth = 60;
	private BitmapSoftManager manager;
	public SongScoreItem(Context context, BitmapSoftManager manager) {
		super(context);
		this.manager = manager;
		SongScoreItem.standWidth = (int)context.getResources().getDimension(R.dimen.dip_60);
	}

	@Override
	public View initManUI(View item, int position) {
		ItemView itemViewBuf = null;
		if (null == item) {
			itemViewBuf = new ItemView();
			item = inflater.inflate(R.layout.song_score_item, null);
			itemViewBuf.icon = (ImageView) item.findViewById(R.id.icon);
			itemViewBuf.musicName = (TextView) item.findViewById(R.id.musicName);
			item.setTag(itemViewBuf);
		} else
			itemViewBuf = (ItemView) item.getTag();

		itemViewBuf.musicName.setText(data.singerName);
		if(LengthUtils.isNotEmpty(data.pic))
		this.manager.loadBitmap(data.pic, standWidth, standWidth, true, itemViewBuf.icon,R.drawable.person_def_icon);
		else
			itemViewBuf.icon.setImageResource(R.drawable.person_def_icon);
		return item;
	}

}
