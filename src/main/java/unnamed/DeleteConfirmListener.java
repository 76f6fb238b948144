/*
 * Confirm-button handler for deleting a cover. It sends deleteworks with the cover's workid, then
 * acts as that request's listener: on code 100 it reloads the fragment's list, otherwise it toasts
 * the server message.
 */
package unnamed;

import android.view.View;

import com.iflytek.mycover.CoverListActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 确认删除作品：删掉后重新取列表
 */
public final class DeleteConfirmListener implements ItemClickListener, ResultListener {
	private CoverListActivity.CoverListFragment fragment;
	private DeleteCoverEvent event;

	public DeleteConfirmListener(CoverListActivity.CoverListFragment fragment, DeleteCoverEvent event) {
		this.fragment = fragment;
		this.event = event;
	}

	@Override
	public void onClick(View view, int position) {
		ApiRequest request = new ApiRequest("deleteworks");
		request.putInt("workid", event.item.getWorkid());
		ApiClient.send(request, this);
	}

	@Override
	public boolean isPageGone() {
		// When getActivity() returns null the fragment is detached, so the page counts as gone.
		return fragment.getActivity() == null;
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson response, boolean success, Object tag) {
		if (success) {
			fragment.reload();
		} else {
			ToastUtil.show(response.message);
		}
	}
}
