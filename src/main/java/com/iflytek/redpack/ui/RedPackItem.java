/*
 * One row of the red packet list for BaseListItem. createView inflates redpack_item_layout,
 * createHolder looks up the four text views, and bindView fills them from the RedPackInfo this
 * item was built with.
 */
package com.iflytek.redpack.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.redpack.entity.RedPackInfo;
import com.torbevo.kalaok.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BaseListItem;

/**
 * 红包列表的一行：名称、KTV、面值、有效期
 */
public final class RedPackItem extends BaseListItem<RedPackItem.Holder> {

	public final RedPackInfo info;

	public RedPackItem(Context context, RedPackInfo info) {
		super(context);
		this.info = info;
	}

	@Override
	public View createView(Context context, ViewGroup parent) {
		// Inflated against the parent but not attached, so the list attaches it itself.
		return LayoutInflater.from(context).inflate(R.layout.redpack_item_layout, parent, false);
	}

	@Override
	public Holder createHolder(View view) {
		Holder h = new Holder();
		h.title = (TextView) view.findViewById(R.id.redpack_title);
		h.ktvName = (TextView) view.findViewById(R.id.redpack_ktv_name);
		h.value = (TextView) view.findViewById(R.id.redpack_value);
		h.endTime = (TextView) view.findViewById(R.id.redpack_end_time);
		return h;
	}

	@Override
	public void bindView(View view, Holder h, int position, ViewGroup parent) {
		h.title.setText(info.title);
		h.ktvName.setText(info.ktvName);
		// The K coin amount is formatted into the redpack_value string resource.
		h.value.setText(context.getString(R.string.redpack_value, info.kCoin));
		// Multiplied by 1000L to get the milliseconds Date expects. 86400 becomes 86400000 ms,
		// which prints as 1970-01-02 in UTC or any zone east of it.
		String end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(info.endTime * 1000L));
		h.endTime.setText(context.getString(R.string.redpack_end_time, end));
	}

	static final class Holder {
		TextView title;
		TextView ktvName;
		TextView value;
		TextView endTime;
	}
}
