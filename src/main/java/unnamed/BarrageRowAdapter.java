/*
 * List item for one barrage row. It keeps its own copy of the entries and, on each bind, fills the
 * row container with a new BarrageItemView per entry. Backgrounds rotate through six drawables
 * using one static iterator shared by every row, so colors continue from row to row in binding
 * order. resetCycle makes the next bind start again at the first color.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.offlinektv.gift.BarrageEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 弹幕行列表项，一行显示多条弹幕
public final class BarrageRowAdapter extends BaseListItem
{
	/**
	 * The six backgrounds, in the order the cycle uses them.
	 */
	private static ArrayList<Integer> bgResIds = new ArrayList<Integer>();
	static
	{
		bgResIds.add(R.drawable.bg_barrage_item_blue);
		bgResIds.add(R.drawable.bg_barrage_item_red);
		bgResIds.add(R.drawable.bg_barrage_item_purple);
		bgResIds.add(R.drawable.bg_barrage_item_orenage);
		bgResIds.add(R.drawable.bg_barrage_item_pink);
		bgResIds.add(R.drawable.bg_barrage_item_green);
	}

	private List<BarrageEntity> entries = new ArrayList<BarrageEntity>();
	/**
	 * Shared by all rows, so binding the same row again gives it the next colors in the cycle, not
	 * the ones it had before.
	 */
	private static Iterator<Integer> cycleIterator = null;
	private BarrageListener listener;

	/**
	 * 循环重置，让第一个元素从第一种样式开始显示
	 */
	public static void resetCycle()
	{
		// The next bind starts from bg_barrage_item_blue.
		cycleIterator = null;
	}

	@Override
	public Object createHolder(View view)
	{
		BarrageRowHolder holder = new BarrageRowHolder();

		holder.container = (LinearLayout) view.findViewById(R.id.barrage_row);
		// 重置控件
		holder.container.removeAllViews();

		return holder;
	}

	@Override
	public void bindView(View view, Object holder, int position, ViewGroup parent)
	{
		BarrageRowHolder h = (BarrageRowHolder) holder;
		// A reused view still holds the previous row's items, so they are cleared before the new
		// ones are added.
		h.container.removeAllViews();

		for (BarrageEntity entity: this.entries)
		{
			int resId;
			// Wraps around: after the sixth color hasNext is false, so a fresh iterator starts at
			// the first color again.
			if (cycleIterator == null || !cycleIterator.hasNext())
			{
				cycleIterator = BarrageRowAdapter.bgResIds.listIterator();
			}

			resId = cycleIterator.next();

			BarrageItemView item = new BarrageItemView(this.context, entity, resId, this.listener);
			h.container.addView(item.root);
		}
	}

	@Override
	public View createView(Context context, ViewGroup parent)
	{
		return LayoutInflater.from(context).inflate(R.layout.barrage_list_row_adapter, null);
	}

	public BarrageRowAdapter(BarrageListener listener, List<BarrageEntity> entries)
	{
		// Copied so that BarrageLayouter.flushRow clearing its list afterwards does not empty this
		// row.
		this.entries.addAll(entries);
		this.listener = listener;
	}
}
