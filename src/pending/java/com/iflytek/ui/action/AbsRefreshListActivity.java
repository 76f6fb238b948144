/*
 * Activity version of the pull-to-refresh list base: initViews sets up the title, the list and the
 * HintView retry button, then calls initData and reads the adapter from presenter, which initData
 * must have assigned. updateRefreshMode allows only pull-from-start for result code 106 and both
 * directions for any other code.
 */
package com.iflytek.ui.action;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torbevo.kalaok.activitys.TitleBaseActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.views.HintView;

import unnamed.ItemAdapter;
import unnamed.PagedRequest;
import unnamed.RefreshListener;
import unnamed.RequestView;
import unnamed.ResultCallback;
import unnamed.RetryClickListener;

/**
 * 抽象PullToRefreshListViewActivity
 */
public abstract class AbsRefreshListActivity extends TitleBaseActivity
{
	
	public PagedRequest presenter;
	
	public ItemAdapter adapter;
	
	public PullToRefreshListView refreshListView;
	
	public ListView listView;
	
	public HintView hintView;
	
	public abstract void initData();
	
	public abstract void handleResult(BaseResultJson result);
	
    @Override
    protected void initViews()
    {
        initTitle();
        
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // The refresh listener is fixed here, not supplied by an overridable method, and no item
        // click listener is set on the list.
        refreshListView.setOnRefreshListener(new RefreshListener(this));
        
        hintView = (HintView) findViewById(R.id.hint_view);
        hintView.setRefreshButtonClickListener(retryClickListener);
        
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(1);
        
        // presenter is read right after this, so initData must set it or the next line throws
        // NullPointerException.
        initData();
        
        adapter = presenter.getItems();
        listView.setAdapter(adapter);
    }
    
    /**
     * Created when the activity is constructed, before initViews hands it to hintView.
     */
    private View.OnClickListener retryClickListener = new RetryClickListener(this);
    
    /**
     * Each call returns a new ResultCallback bound to this activity.
     */
    public final RequestView createLoadCallback() {
        return new ResultCallback(this);
    }
    
    public final void updateRefreshMode(BaseResultJson result) {
        if (result.code == 106)
        {// 仅允许下拉刷新
            refreshListView.setMode(Mode.PULL_FROM_START);
        }
        else
        {
            refreshListView.setMode(Mode.BOTH);
        }
    }
}
