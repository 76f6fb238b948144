/*
 * List adapter whose reported row count is a snapshot, taken at construction and at each notify
 * call, rather than the list's live size. Every change method changes items and then notifies, so
 * the snapshot catches up. getView casts each item to BaseListItem, so every item must be one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：每一行是一个 BaseListItem，行视图由它自己生成和绑定
 */
public class ItemAdapter<T> extends BaseAdapter {

	public List<T> items;

	public ItemAdapter() {
		this(new ArrayList<T>());
	}

	/** 上次刷新时的行数：结果回调在工作线程里加进列表的行，主线程刷新后才显示 */
	private int count;

	public ItemAdapter(List<T> items) {
		this.items = items;
		count = items.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void notifyDataSetChanged() {
		// The count is refreshed before the superclass notifies observers, so the list sees the
		// new size when it calls getCount.
		count = items.size();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		count = items.size();
		super.notifyDataSetInvalidated();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	public T getListItem(int position) {
		return getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ((BaseListItem<?>) getItem(position)).getView(convertView, position, parent);
	}

	/**
	 * 换成新的一批数据并刷新
	 */
	public void setItems(List<? extends T> list) {
		// items is cleared in place rather than replaced, so a list passed to the constructor is
		// shared and gets emptied; a null list just clears.
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void replaceAll(List<? extends T> list) {
		setItems(list);
	}

	public void setRows(List<? extends T> list) {
		setItems(list);
	}

	/**
	 * 接在后面（下一页）并刷新
	 */
	public void appendItems(List<? extends T> list) {
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void addAll(List<? extends T> list) {
		appendItems(list);
	}

	public void addItems(List<? extends T> list) {
		appendItems(list);
	}

	public void addRows(List<? extends T> list) {
		appendItems(list);
	}

	public void remove(T item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
}
