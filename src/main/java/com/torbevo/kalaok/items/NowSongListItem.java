/*
 * Draws one row of a numbered song queue from the public data field. Row 0 gets its own circle
 * background, a visible play flag and the accent color parsed in the constructor on all three
 * texts. Every other row gets the other background, a hidden flag and white text. Both branches
 * set every styled property, since a recycled row may carry the other style.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.SingerTextInfo;

public class NowSongListItem extends BufCacheItem {

	public SingerTextInfo data;
	private int bgColor = Color.WHITE;

	public NowSongListItem(Context context) {
		super(context);
		this.bgColor = Color.parseColor("#f8237d");
	}

	static class ItemView {
		TextView positionTextView;
		ImageView playFlag;
		TextView musicName;
		TextView songName;
		LinearLayout positionTextViewBg;
	}

	@Override
	public View initManUI(View item, int position) {
		ItemView viewHolder = null;
		if (item == null) {
			item = inflater.inflate(R.layout.now_song_list_item, null);
			viewHolder = new ItemView();
			viewHolder.musicName = (TextView) item.findViewById(R.id.musicName);
			viewHolder.playFlag = (ImageView) item.findViewById(R.id.playFlag);
			viewHolder.positionTextView = (TextView) item.findViewById(R.id.positionTextView);
			viewHolder.songName = (TextView) item.findViewById(R.id.songName);
			viewHolder.positionTextViewBg = (LinearLayout) item.findViewById(R.id.positionTextViewBg);
			item.setTag(viewHolder);
		} else {
			viewHolder = (ItemView) item.getTag();
		}

		if (position == 0) {
			viewHolder.positionTextViewBg.setBackgroundResource(R.drawable.yuan02);
			viewHolder.playFlag.setVisibility(View.VISIBLE);
			viewHolder.positionTextView.setTextColor(bgColor);
			viewHolder.songName.setTextColor(bgColor);
			viewHolder.musicName.setTextColor(bgColor);
		} else {
			viewHolder.positionTextViewBg.setBackgroundResource(R.drawable.yuan01);
			viewHolder.playFlag.setVisibility(View.GONE);
			viewHolder.positionTextView.setTextColor(Color.WHITE);
			viewHolder.songName.setTextColor(Color.WHITE);
			viewHolder.musicName.setTextColor(Color.WHITE);
		}
		// Numbers are one-based and padded to two digits: position 4 gives index 5 and the text
		// 05, and position 9 gives 10. From 100 upward the text simply grows longer.
		int index=position+1;
		if (index < 10) {
			viewHolder.positionTextView.setText("0" + index);
		} else {
			viewHolder.positionTextView.setText("" + index);
		}
		viewHolder.musicName.setText(data.songName);
		// An empty singer shows the fixed unknown label instead, replacing any name left on a
		// recycled row.
		if(LengthUtils.isNotEmpty(data.singer))
			viewHolder.songName.setText(data.singer);
		else
			viewHolder.songName.setText("未知");
		return item;
	}

}
