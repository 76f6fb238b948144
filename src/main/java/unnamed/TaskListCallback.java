/*
 * Applies a task-list reply to its presenter: it appends or replaces the adapter items, advances
 * the page on code 100, and passes the reply to the presenter's listener.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class TaskListCallback implements RequestCallback2 {
	private TaskListPresenter owner;
	private boolean append;

	TaskListCallback(TaskListPresenter presenter, boolean append) {
		owner = presenter;
		this.append = append;
	}

	@Override
	public final void onSuccess(Object result, BaseResultJson json) {
		List items = (List) result;
		if (append)
			owner.items.addAll(items);
		else
			owner.items.replaceAll(items);
		if (json.code == 100) {
			owner.page += 1;
		}
		if (owner.listener != null)
			owner.listener.showResult(json);
	}

	@Override
	public final boolean isActivityGone() {
		// The checks run in order, so a null fragment or missing activity stops evaluation before
		// isDetached or isFinishing is called.
		return (owner.fragment == null)
				|| (owner.fragment.getActivity() == null)
				|| (owner.fragment.isDetached())
				|| (owner.fragment.getActivity().isFinishing());
	}

	@Override
	public final void onFailure(BaseResultJson json) {
		if (owner.listener != null)
			owner.listener.showResult(json);
	}
}
