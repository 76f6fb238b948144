/*
 * Backs a list of visited-venue records. addItem turns raw counts, a venue name, a timestamp and a
 * picture into a FootMarkBean of preformatted, partly coloured text, and getView copies those
 * fields into a row inflated from the footmark layout. All formatting happens when an item is
 * added, so binding a row only sets text and the bitmap. Rows are recycled through a FootMarkView
 * holder kept in the view's tag.
 */
package com.torbevo.kalaok.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class FootMarkAdapter extends BaseAdapter {
	/**
	 * Public, and addItem appends to it without notifying, so whoever changes it must call
	 * notifyDataSetChanged before the list redraws.
	 */
	public List<FootMarkBean> list = new ArrayList<FootMarkBean>();
	private Context context;
	/**
	 * Highlight colours: songColor for song and strength counts, sendGiftColor for sent gifts,
	 * receiveGiftColor for received gifts and popularity.
	 */
	private int songColor = Color.rgb(255, 36, 129);
	private int sendGiftColor = Color.rgb(2, 209, 236);
	private int receiveGiftColor = Color.rgb(0xfe, 0xc5, 0x65);

	public FootMarkAdapter(Context context) {

		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final FootMarkBean fmb = list.get(position);
		// A recycled view without a holder tag is treated like no view and inflated anew, so the
		// cast below always finds a FootMarkView.
		if (view == null || view.getTag() == null) {
			view = LayoutInflater.from(this.context).inflate(
					R.layout.entercomp_item_userinfo_footmark, null);
			FootMarkAdapter.FootMarkView fmv = new FootMarkView();
			fmv.ktvName = (TextView) view.findViewById(R.id.ktvName);
			fmv.date = (TextView) view.findViewById(R.id.date);
			fmv.song = (TextView) view.findViewById(R.id.singcount);
			fmv.strength = (TextView) view.findViewById(R.id.strength);
			fmv.sendGift = (TextView) view.findViewById(R.id.sendGift);
			fmv.receiveGift = (TextView) view.findViewById(R.id.requestprops);
			fmv.popularity = (TextView) view.findViewById(R.id.popularity);
			fmv.imageView = (ImageView) view.findViewById(R.id.photo);
			view.setTag(fmv);
		}
		FootMarkAdapter.FootMarkView fmv = (FootMarkAdapter.FootMarkView) view
				.getTag();
		fmv.ktvName.setText(fmb.ktvName);
		fmv.date.setText(fmb.date);
		fmv.song.setText(fmb.song);
		fmv.strength.setText(fmb.strength);
		fmv.sendGift.setText(fmb.sendGift);
		fmv.receiveGift.setText(fmb.receiveGift);
		fmv.popularity.setText(fmb.popularity);
		fmv.imageView.setImageBitmap(fmb.bitmap);
		return view;
	}

	public void addItem(int song,// 歌曲数目
			String ktvName,// ktv名称
			int receiveGift, // 收到礼物数
			int strength, // 实力值
			int sendGift,// 送礼
			long date,// 时间
			int popularity,// 人气
			Bitmap bitmap) {
		FootMarkBean fmb = new FootMarkBean();
		// Each count is formatted into its string resource and coloured from a fixed start offset.
		// For song and strength the span runs to the end of the text, so a 9-character result gets
		// characters 3 to 9 coloured.
		String fomat = String.format(context
				.getString(R.string.room_userinfo_sing_count), song);
		fmb.song = Tools.getSpannableString(fomat, 3, fomat.length(), songColor);// 歌曲
		fmb.ktvName = ktvName;
		fomat = String.format(context
				.getString(R.string.room_userinfo_strength_grade), strength);
		fmb.strength = Tools.getSpannableString(fomat, 4, fomat.length(),songColor);// 实力值
		fomat = String.format(context
				.getString(R.string.room_userinfo_request_props), receiveGift);
		// Gift spans end after the number's digits instead: 25 received gifts colours characters 3
		// to 5, and any text after the number keeps its normal colour.
		fmb.receiveGift = Tools.getSpannableString(fomat, 3, 3
				+ String.valueOf(receiveGift).length(), receiveGiftColor);// 收到礼物
		fomat = String.format(context
				.getString(R.string.room_userinfo_send_props), sendGift);
		fmb.sendGift = Tools.getSpannableString(fomat, 3, 3
				+ String.valueOf(sendGift).length(), sendGiftColor);// 送出礼物
		// The stored timestamp is scaled by 1000 before it is formatted into the date text.
		fmb.date = Tools.getConstellationDate(1000L * date);
		fomat = String.format(context
				.getString(R.string.room_userinfo_popular_grade), popularity);
		fmb.popularity = Tools.getSpannableString(fomat, 4, fomat.length(),
				receiveGiftColor);// 人气值
		fmb.bitmap = bitmap;

		list.add(fmb);
	}

	/**
	 * Holds the ready-to-show values for one row, so getView does nothing beyond setting them.
	 */
	public static class FootMarkBean {
		public SpannableString song, sendGift, popularity, receiveGift, strength;
		public String ktvName, date;
		public Bitmap bitmap;
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is inflated.
	 */
	public static class FootMarkView {
		public TextView song, sendGift, popularity, receiveGift, strength;
		public TextView ktvName, date;
		public ImageView imageView;
	}
}
