package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器：每一行是一个 ListItem，行视图由它自己生成；数据就是调用者的那个列表
 */
public class ChatMsgAdapter extends BaseAdapter {

	private List<? extends ListItem> items;
	/** 上次刷新时的行数：结果回调在工作线程里加进列表的行，主线程刷新后才显示 */
	private int count;

	public ChatMsgAdapter(List<? extends ListItem> items) {
		this.items = items;
		count = items.size();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void notifyDataSetChanged() {
		count = items.size();
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		count = items.size();
		super.notifyDataSetInvalidated();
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
		return items.get(position).getView(convertView, position);
	}
}
