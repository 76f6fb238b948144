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

	public ChatMsgAdapter(List<? extends ListItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
