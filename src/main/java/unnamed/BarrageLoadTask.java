/*
 * Request task for the barrage list that adds no extra parameters. parseResult reads the JSON list
 * and drives BarrageLayouter greedily over the entries in order, returning a list of
 * BarrageRowAdapter rows as the result object. Entries keep their order, and each row takes as
 * many entries as fit before the next one starts.
 */
package unnamed;

import com.iflytek.offlinektv.gift.BarrageEntity;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

final class BarrageLoadTask extends BaseRequestTask
{
	private BarrageListPresenter owner;

	@Override
	protected void buildParams(ApiRequest r)
	{
	}

	public BarrageLoadTask(BarrageListPresenter barrageList, String api, boolean needLogin)
	{
		super(api);
		this.owner = barrageList;
	}

	@Override
	protected Object parseResult(BaseResultJson resultJson, boolean isRefreshing, Object payload)
	{
		List<BarrageEntity> list = resultJson.getListBody(BarrageEntity.class);
		// Each row adapter gets the owning presenter's listener.
		BarrageLayouter layouter = new BarrageLayouter(list, this.owner.listener);
		ArrayList<BarrageRowAdapter> rows = new ArrayList<BarrageRowAdapter>();

		// 处理弹幕布局
		if (layouter.entries == null || layouter.entries.size() == 0)
			return rows;

		List<BarrageEntity> row = new ArrayList<BarrageEntity>();
		// Trace with A, B, C where C does not fit after A and B: A and B are appended, C is
		// rejected, [A,B] is flushed and row becomes [C], then C is last, so [C] is flushed,
		// giving 2 rows.
		for (int i = 0; i < layouter.entries.size(); i++)
		{
			boolean appended = layouter.tryAppend(row, layouter.entries.get(i));

			if (!appended)
			{
				// After the flush the row is empty, so the rejected entry is added directly, just
				// as tryAppend would add any first entry.
				layouter.flushRow(rows, row);
				// 当前元素放入新的一行
				row.add(layouter.entries.get(i));
			}

			// This runs after the rejection branch, so the last entry is never left unflushed; a
			// one-entry list yields one row.
			if (i == layouter.entries.size() - 1)
			{
				// 最后一个元素，不管满没满，都需要输出
				layouter.flushRow(rows, row);
			}
		}

		return rows;
	}
}
