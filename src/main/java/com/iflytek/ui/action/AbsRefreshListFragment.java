/*
 * Base for fragments that show a pull-to-refresh list with a HintView for empty or error states.
 * initViews wires the refresh and retry listeners, calls setupViews and then initData, and only
 * then reads the adapter from presenter, so initData must assign presenter. Subclasses pass each
 * result to updateRefreshMode to choose between both-direction and start-only pulling.
 */
package com.iflytek.ui.action;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import unnamed.FragmentLoadCallback;
import unnamed.FragmentRefreshListener;
import unnamed.FragmentRetryListener;
import unnamed.ItemAdapter;
import unnamed.PagedRequest;
import unnamed.RequestView;

/**
 * 抽象PullToRefreshListViewFragment
 */
public abstract class AbsRefreshListFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
    
    public PagedRequest presenter;
    
    public ItemAdapter adapter;
    
    public PullToRefreshListView refreshListView;
    
    public ListView listView;
    
    public HintView hintView;
    
    public abstract void initData();
    
    public abstract void setupViews(View rootView);
    
    public abstract void handleResult(BaseResultJson result);
    
    @Override
    public final void initViews(View rootView, LayoutInflater inflater) {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_list);
        // createRefreshListener is public and not final, so a subclass may return its own
        // listener.
        refreshListView.setOnRefreshListener(createRefreshListener());
        
        hintView = (HintView) rootView.findViewById(R.id.hint_view);
        hintView.setRefreshButtonClickListener(retryClickListener);
        
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(this);
        
        setupViews(rootView);
        
        // presenter is read right after this, so initData must set it or the next line throws
        // NullPointerException.
        initData();
        
        adapter = presenter.getItems();
        listView.setAdapter(adapter);
    }
    
    public PullToRefreshBase.OnRefreshListener2<ListView> createRefreshListener()
	{
		return new FragmentRefreshListener(this);
	}
    
    /**
     * A field initializer, so it runs when the fragment is constructed, before initViews hands it
     * to hintView.
     */
    private View.OnClickListener retryClickListener = new FragmentRetryListener(this);
    
	public final RequestView createLoadCallback()
	{
		return new FragmentLoadCallback(this);
	}
	
    public final void updateRefreshMode(BaseResultJson result) {
        // Code 106 allows only pull-from-start; any other code turns both directions back on.
        if (result.code == 106) {
            // 仅允许下拉刷新
            refreshListView.setMode(Mode.PULL_FROM_START);
        } else {
            refreshListView.setMode(Mode.BOTH);
        }
    }
}
