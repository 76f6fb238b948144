package com.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.base.interfaces.CacheItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 通用列表适配器：每一行的界面由对应的 CacheItem 自己生成。
 * The list is the caller's own, so adding to it and calling notifyDataSetChanged shows the new
 * rows.
 */
public class BaseListViewAdapter extends BaseAdapter {

	private ArrayList<CacheItem> items;
	/** Which item each row view shows now, so the item it showed before is marked hidden. */
	private Map<View, CacheItem> shownItems = new WeakHashMap<View, CacheItem>();

	public BaseListViewAdapter(ArrayList<CacheItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheItem item = items.get(position);
		View view = item.initManUI(convertView, position);
		// A recycled view that the item did not reuse no longer shows its old item either.
		if (convertView != null && convertView != view) {
			CacheItem old = shownItems.remove(convertView);
			if (old != null && old != item)
				old.setVisible(false);
		}
		if (view != null) {
			CacheItem old = shownItems.put(view, item);
			if (old != null && old != item)
				old.setVisible(false);
		}
		item.setVisible(true);
		return view;
	}
}
