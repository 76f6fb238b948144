/*
 * Backs a list widget with ListItem rows, each of which builds its own view. setData swaps the
 * whole list and asks the widget to redraw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：每一行是一个 ListItem，行视图由它自己生成；数据由 setData 换上
 */
public class SimpleListAdapter<T extends ListItem> extends BaseAdapter {

	private List<T> items = new ArrayList<T>();

	/** 换成这批数据并刷新 */
	public void setData(List<T> items) {
		// A null list becomes a new empty one, so items is never null. A non-null list is kept by
		// reference, not copied.
		this.items = items == null ? new ArrayList<T>() : items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return items.get(position).getView(convertView, position);
	}
}
