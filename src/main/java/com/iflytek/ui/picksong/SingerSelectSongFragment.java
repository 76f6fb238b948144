/*
 * Shows singers in three tabs backed by a ViewPager, with one SingerListPanel per tab named by
 * that tab's text. initViews builds the panels and the pager, sizes the underline cursor to a
 * third of the screen width, opens the middle tab and loads its singers if that panel is empty.
 * currentIndex records the selected tab, and onResume syncs the cursor, pager, tab colors and
 * panel grid to it. After construction, currentIndex changes only through setCurrentIndex. The
 * title bar's left button pops the parent's child back stack, and the right button opens song
 * search.
 */
package com.iflytek.ui.picksong;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.ui.fragment.BaseFragment;
import com.iflytek.ui.fragment.menu.ContainerFragment;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.ScreenInfo;
import unnamed.SingerListPanel;
import unnamed.SingerPageChangeListener;
import unnamed.ViewListPagerAdapter;

/**
 * 歌手点唱
 * <br/>
 */
public class SingerSelectSongFragment extends BaseFragment implements View.OnClickListener
{
	private TextView[] tabTitles;
	private View cursorView;
	private ViewPager viewPager;
	/**
	 * Placeholder until initViews replaces it with a third of the screen width.
	 */
	private int cursorWidth = 106;
	/**
	 * Starts at 1, the middle tab, matching the initial setCurrentItem(1).
	 */
	private int currentIndex = 1;
	private ArrayList<SingerListPanel> pages;

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_pick_singer;
    }

    @Override
    public final void initViews(View contentView, LayoutInflater inflater)
    {
    	cursorView = contentView.findViewById(R.id.cursor);
    	tabTitles = new TextView[3];
        tabTitles[0] = (TextView) contentView.findViewById(R.id.tabHot);
        tabTitles[1] = (TextView) contentView.findViewById(R.id.tabMale);
        tabTitles[2] = (TextView) contentView.findViewById(R.id.tabFemale);

        // 生成对应的Page
        pages = new ArrayList<SingerListPanel>();
        // Each panel gets the parent fragment as it is at initViews time, along with its tab's
        // title text.
        pages.add(new SingerListPanel(activity, R.layout.panel_singer_list, tabTitles[0].getText().toString(), getParentFragment()));
        pages.add(new SingerListPanel(activity, R.layout.panel_singer_list, tabTitles[1].getText().toString(), getParentFragment()));
        pages.add(new SingerListPanel(activity, R.layout.panel_singer_list, tabTitles[2].getText().toString(), getParentFragment()));

        // 初始化ViewPager
        viewPager = (ViewPager)contentView.findViewById(R.id.vpSingerPage);
        ArrayList<View> pageViews = new ArrayList<View>();
        for(SingerListPanel singerListPanel : pages)
        	pageViews.add(singerListPanel.createView(inflater));
        
        // 初始化pageAdapter
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new SingerPageChangeListener(this));
        
        // 调整核心的游标
        ViewGroup.LayoutParams params = cursorView.getLayoutParams();
        // One cursor width per tab. For example, a 1080-pixel-wide screen gives 360, so the third
        // tab's cursor sits at 720.
        params.width = ScreenInfo.getInstance(activity).screenWidth / 3;
        cursorWidth = params.width;
        cursorView.setLayoutParams(params);
        // Puts the cursor one width in, under the middle tab.
        AppUtils2.resetTranslateAnimation(cursorView, cursorWidth, cursorWidth);
        viewPager.setCurrentItem(1);

        // 加载默认页的歌手
        if(pages.get(1).itemList.size() == 0)
        	pages.get(1).loadSingers(tabTitles[1].getText().toString());
        
        // 设置事件
        for(TextView tabText : tabTitles)
        	tabText.setOnClickListener(this);
        contentView.findViewById(R.id.title_btn_left).setOnClickListener(this);
        contentView.findViewById(R.id.title_btn_right).setOnClickListener(this);
    }

    @Override
    public void onResume()
    {
    	super.onResume();
    	// The cursor offset is currentIndex times cursorWidth, e.g. index 2 with width 360 gives
    	// 720.
    	AppUtils2.startTranslateAnimation(cursorView, currentIndex * cursorWidth, currentIndex * cursorWidth);
    	viewPager.setCurrentItem(currentIndex);
    	updateTabColors();
    	pages.get(currentIndex).refreshGrid();
    }

    @Override
    protected final String getPageName()
    {
        return "歌手点歌页面";
    }

	/**
	 * Paints the selected tab white and the other two grey. The loop bound of 3 matches the three
	 * tabTitles entries.
	 */
	public final void updateTabColors()
	{
		for (int i = 0; i < 3; i++)
			if (currentIndex == i)
				tabTitles[i].setTextColor(Color.WHITE);
			else
				tabTitles[i].setTextColor(Color.parseColor("#8f8fa6"));
	}

	@Override
	public void onClick(View view)
	{
		// Tab taps only switch the pager page; this method never writes currentIndex.
		if (view == tabTitles[0])
			viewPager.setCurrentItem(0);
		else if (view == tabTitles[1])
			viewPager.setCurrentItem(1);
		else if (view == tabTitles[2])
			viewPager.setCurrentItem(2);
		else if (view.getId() == R.id.title_btn_left)
		{
			// Pops only when the parent's child stack holds more than one entry, so the last entry
			// is never popped.
			if((getParentFragment() instanceof ContainerFragment) && getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 1)
				getParentFragment().getChildFragmentManager().popBackStack();
		}
		else if (view.getId() == R.id.title_btn_right && getParentFragment() instanceof ContainerFragment)
		{
			((ContainerFragment) getParentFragment()).pushFragment(new SongSearchFragment());
		}
	}

	/**
	 * Stores the index and returns it. It does not move the cursor, the pager or the tab colors.
	 */
	public static int setCurrentIndex(SingerSelectSongFragment singerSelectSongFragment, int index)
	{
		singerSelectSongFragment.currentIndex = index;
		return index;
	}

	public static ArrayList getPages(SingerSelectSongFragment singerSelectSongFragment)
	{
		return singerSelectSongFragment.pages;
	}

	public static int getCurrentIndex(SingerSelectSongFragment singerSelectSongFragment)
	{
		return singerSelectSongFragment.currentIndex;
	}

	public static TextView[] getTabTitles(SingerSelectSongFragment singerSelectSongFragment)
	{
		return singerSelectSongFragment.tabTitles;
	}

	public static View getCursorView(SingerSelectSongFragment singerSelectSongFragment)
	{
		return singerSelectSongFragment.cursorView;
	}

	public static int getCursorWidth(SingerSelectSongFragment singerSelectSongFragment)
	{
		return singerSelectSongFragment.cursorWidth;
	}
}
