/*
 * Requests the online KTV room list and, in parseResult, turns the server's list into
 * KtvListItemView rows. These rows are written straight into the controller's item list, and its
 * adapter is notified before the result is returned.
 */
package unnamed;

import com.iflytek.onlinektv.ktvlist.OnlineKtvInfo;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class KtvListRequest extends BaseRequestTask
{
    private KtvListController owner;

    public KtvListRequest(KtvListController controller, String taskName)
    {
        super(taskName);
        owner = controller;
    }

    @Override
    protected final void buildParams(ApiRequest request)
    {
        // Only page 1 is ever requested, so every load replaces the whole list rather than
        // appending to it.
        request.putInt("page", 1);
    }

    @Override
    protected final Object parseResult(BaseResultJson baseResultJson, boolean b, Object page1)
    {
        // Parsing is skipped when the screen is gone, since building each row needs the fragment's
        // activity as its Context.
        if (owner.fragment == null || owner.fragment.getActivity() == null
                || owner.fragment.getActivity().isFinishing())
        {
            return null;
        }
        // 获取服务器返回的列表
        List lists = baseResultJson.getListBody(OnlineKtvInfo.class);

        // 将服务器返回的信息加入到本地的列表
        if (lists != null)
        {
            owner.items.clear();
            for (OnlineKtvInfo entity : (List<OnlineKtvInfo>) lists)
            {
                if (entity != null)
                {
                    owner.items.add(new KtvListItemView(owner.fragment.getActivity(), entity));
                }
            }
            owner.adapter.notifyDataSetChanged();
        }
        return owner.items;
    }
}
