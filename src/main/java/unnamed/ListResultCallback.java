/*
 * Receives barrage rows from a request and puts them into the owner's items, appending or
 * replacing by the append flag. It then passes the result to the owner's presenter, if there is
 * one; on failure it only passes the result along.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class ListResultCallback implements RequestCallback2
{
	private BarrageListPresenter owner;
	private boolean append;

	ListResultCallback(BarrageListPresenter barrageListPresenter, boolean append)
	{
		this.owner = barrageListPresenter;
		this.append = append;
	}

	@Override
	public boolean isActivityGone()
	{
		// Always returns false, so this callback never reports its screen as gone.
		return false;
	}

	@Override
	public void onSuccess(Object data, BaseResultJson resultJson)
	{
		// Expects data to be a list of BarrageRowAdapter, which is what
		// BarrageLoadTask.parseResult returns.
		List<BarrageRowAdapter> rows = (List<BarrageRowAdapter>)data;

		if (this.append)
		{
			this.owner.items.addRows((rows));
		}
		else
		{
			this.owner.items.setRows(rows);
		}

		// Only code 100 moves state forward; rows from any other code are still shown, but state
		// does not change.
		if (resultJson.code == 100)
		{
			this.owner.state++;
		}

		// A null presenter skips the report; the rows are still stored.
		if (this.owner.presenter != null)
		{
			this.owner.presenter.showResult(resultJson);
		}
	}

	@Override
	public void onFailure(BaseResultJson resultJson)
	{
		if (this.owner.presenter != null)
		{
			this.owner.presenter.showResult(resultJson);
		}
	}
}
