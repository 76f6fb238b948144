/*
 * Holds the shared state of the online KTV list screen and starts its load. load shows the refresh
 * spinner when the list is empty, hides the hint, then runs a KtvListRequest. That request's
 * parser and the KtvListCallback both write back into these same fields.
 */
package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.ui.fragment.menu.OnlineKtvListFragment;
import com.torbevo.kalaok.views.WindowHintView;

import java.util.ArrayList;

public final class KtvListController
{
    OnlineKtvListFragment fragment;
    ArrayList<ListItem> items;
    PullToRefreshListView listView;
    WindowHintView hintView;
    ChatMsgAdapter adapter;
    private KtvListRequest loader;

    public KtvListController(OnlineKtvListFragment fragment, ChatMsgAdapter adapter, ArrayList<ListItem> items, WindowHintView hintView, PullToRefreshListView listView)
    {
        this.fragment = fragment;
        this.adapter = adapter;
        this.hintView = hintView;
        this.items = items;
        this.listView = listView;
    }

    /** 加载KTV列表 */
    public final void load()
    {
        // The spinner is forced only when nothing is shown yet and no refresh is running, so a
        // pull the user already started is not triggered again.
        if (items.size() == 0 && !listView.isRefreshing())
        {
            listView.setRefreshing();
        }
        hintView.setVisibility(View.GONE);
        // Each call builds a new request and overwrites the previous reference; nothing here
        // cancels an earlier request.
        loader = new KtvListRequest(this, "getOnlineKtvList");
        loader.executeAsync(new KtvListCallback(this));
    }

}
