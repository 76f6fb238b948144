/*
 * Request task for coin tasks. buildParams copies the presenter's current page and category into
 * the request, and parseResult turns the reply body into one row per task.
 */
package unnamed;

import com.iflytek.coin.entity.CoinTaskEntity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of coin tasks of the presenter's category; each task becomes a row bound to the
 * fragment's activity.
 */
final class TaskRequest extends BaseRequestTask
{
	private TaskListPresenter owner;

	TaskRequest(TaskListPresenter presenter, String taskName)
	{
		super(taskName);
		this.owner = presenter;
	}

	@Override
	protected final void buildParams(ApiRequest params)
	{
		// This is read when the request is built, so the page must be set before then.
		params.putInt("page", this.owner.page);
		params.putString("category", this.owner.category.name());
	}

	@Override
	protected final Object parseResult(BaseResultJson json, boolean refresh, Object extra)
	{
		List<CoinTaskItemView> items = new ArrayList<CoinTaskItemView>();
		List<CoinTaskEntity> tasks = FastJson.parseArray(json.body, CoinTaskEntity.class);
		// A body that parses to null gives an empty list, not null, so callers always get a list.
		if (tasks != null)
		{
			for (CoinTaskEntity task : tasks)
			{
				items.add(new CoinTaskItemView(task, this.owner.fragment.getActivity()));
			}
		}
		return items;
	}
}
