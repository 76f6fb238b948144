/*
 * Handles the result of the KTV list request by stopping the pull-to-refresh animation and, when
 * nothing came back, emptying the list and showing the hint view. It reads and writes the
 * controller's package-private fields directly, so the controller must be fully constructed before
 * the request runs.
 */
package unnamed;

import com.iflytek.ui.fragment.menu.OnlineKtvListFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class KtvListCallback implements RequestCallback2
{
    private KtvListController controller;

    KtvListCallback(KtvListController controller)
    {
        this.controller = controller;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object object, BaseResultJson baseResultJson)
    {
        List<ListItem> items = (List<ListItem>) object;
        // The refresh animation is stopped first on both the success and the failure path, so the
        // spinner never stays on after a response.
        controller.listView.onRefreshComplete();

        // A non-empty result needs no work here, because KtvListRequest.parseResult already
        // refilled the controller's items and notified the adapter; only null or empty results are
        // handled.
        if (items == null || items.size() == 0)
        {
            controller.items.clear();
            controller.adapter.notifyDataSetChanged();
            controller.hintView.showHint(OnlineKtvListFragment.class, 0, 0, 2, 0);
        }
    }

    @Override
    public final boolean isActivityGone()
    {
        // The target counts as gone when the fragment is null, when it is detached from its
        // activity, or when that activity is finishing.
        return controller.fragment == null || controller.fragment.getActivity() == null
                || controller.fragment.getActivity().isFinishing();
    }

    @Override
    public final void onFailure(BaseResultJson baseResultJson)
    {
        controller.listView.onRefreshComplete();
        // The server's message is preferred; a null result or an empty message falls back to the
        // generic retry string.
        if (baseResultJson != null && AppUtils2.isNotEmpty(baseResultJson.message))
        {
            ToastUtil.show(baseResultJson.message);
        } else
        {
            ToastUtil.show(R.string.home_try_again);
        }
        // Clearing items on failure drops any rows from an earlier load, so the hint view is the
        // only content left.
        controller.items.clear();
        controller.adapter.notifyDataSetChanged();
        controller.hintView.showHint(OnlineKtvListFragment.class, 0, 0, 2, 0);
    }
}
