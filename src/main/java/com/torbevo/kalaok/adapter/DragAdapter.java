package com.torbevo.kalaok.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 可拖动排序的 GridView 的适配器基类；子类只写 getView。
 * The list is the caller's own: GragGridView reorders it in place through moveItem.
 */
public abstract class DragAdapter extends BaseAdapter {

	protected Context context;
	protected List<DragMessage> data;
	/** 用户拖动改变过顺序 */
	public boolean isChange = false;

	public DragAdapter(Context context, List<DragMessage> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public DragMessage getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 把 from 位置的条目移到 to 位置，其余条目依次挪动 */
	public void moveItem(int from, int to) {
		if (from == to)
			return;
		DragMessage item = data.remove(from);
		data.add(to, item);
		isChange = true;
		notifyDataSetChanged();
	}
}
