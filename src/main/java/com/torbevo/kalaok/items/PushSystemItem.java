/*
 * Shows one system push message as a row. initManUI inflates the layout on first use with an
 * ItemView holder kept in the tag, and reuses that holder for recycled rows. It then copies the
 * message and time strings from the public data field, which must be set first.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.PushSystemData;

public class PushSystemItem extends BufCacheItem{
	public PushSystemData data;
	public PushSystemItem(Context context) {
		super(context);
	}
	static class ItemView {
		TextView message;
		TextView time;
	}
	@Override
	public View initManUI(View item, int position) {
		ItemView view = null;
		if (item == null) {
			item = inflater.inflate(R.layout.push_system_item,null);
			view = new ItemView();
			view.message=(TextView) item.findViewById(R.id.message);
			view.time=(TextView) item.findViewById(R.id.time);
			item.setTag(view);
		} else {
			view = (ItemView) item.getTag();
		}
		view.message.setText(data.message);
		view.time.setText(data.time);
		return item;
	}

}
