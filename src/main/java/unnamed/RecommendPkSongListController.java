/*
 * Pull-to-refresh list of recommended PK songs for SelectPkSongFragment: each refresh loads a
 * RecommendPkSongRequest, and the count from the response body is pushed to the fragment. The base
 * controller supplies the list mechanics; this class picks the views and wires the refresh
 * listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.fightsong.square.SelectPkSongFragment;
import com.iflytek.fightsong.square.data.RecommendPkSongListEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import java.util.List;

public final class RecommendPkSongListController extends BasePullListController<SingerTextItem>
{
    private SelectPkSongFragment fragment;

    @Override
    protected final PullToRefreshAdapterViewBase findRefreshView(View paramView, LayoutInflater paramLayoutInflater)
    {
        // The refresh view is found in the given layout; the inflater is not used.
        return (PullToRefreshListView)paramView.findViewById(R.id.commonListView);
    }

    @Override
    protected final void setupRefreshListener(PullToRefreshAdapterViewBase paramPullToRefreshAdapterViewBase)
    {
        ((PullToRefreshListView)paramPullToRefreshAdapterViewBase).setOnRefreshListener(new PullRefreshListener(this));
    }

    @Override
    protected final void setupRefreshView(PullToRefreshAdapterViewBase paramPullToRefreshAdapterViewBase)
    {
        PullToRefreshListView localPullToRefreshListView = (PullToRefreshListView)paramPullToRefreshAdapterViewBase;
        // Header and footer dividers are both turned on for the inner ListView.
        localPullToRefreshListView.getRefreshableView().setHeaderDividersEnabled(true);
        localPullToRefreshListView.getRefreshableView().setFooterDividersEnabled(true);
    }

    public RecommendPkSongListController(SelectPkSongFragment fragment, BaseFragmentActivity paramActivity) {
        super(paramActivity);
        this.fragment = fragment;
    }

    @Override
    protected final BaseRequestTask<List<SingerTextItem>> createListRequest()
    {
        // The request is built from the activity alone, and no paging state is kept here.
        return new RecommendPkSongRequest(this.activity);
    }

    @Override
    protected final void onRefreshSuccess(BaseResultJson paramBaseResultJson)
    {
        RecommendPkSongListEntity localRecommendPkSongListEntity;
        // A body that fails to parse is printed and treated as null, so the fragment's count is
        // left as it was.
        try
        {
            localRecommendPkSongListEntity = FastJson.a(paramBaseResultJson.body, RecommendPkSongListEntity.class);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            localRecommendPkSongListEntity = null;
        }
        if (localRecommendPkSongListEntity != null) {
            SelectPkSongFragment.updateCountFor(this.fragment, localRecommendPkSongListEntity.getCount());
        }
    }

    @Override
    protected final HintView findHintView(View paramView)
    {
        // The hint view comes from the window_hint_view id in the same layout.
        return (HintView)paramView.findViewById(R.id.window_hint_view);
    }
}
