/*
 * Holds what the activity's two pages share. The activity, the arguments bundle and the fragment
 * manager come from the constructor, while fragments, viewPager and indicator are public fields
 * left null for the caller to fill.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.iflytek.ui.action.KtvActionMainActivity;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import java.util.List;

/**
 * 活动界面的两页（区域赛、优惠活动）和它们共用的参数
 */
public final class KtvPagerBuilder {
	public static final String[] titles = { "全民联赛", "优惠活动" };

	public KtvActionMainActivity activity;
	public Bundle arguments;
	public FragmentManager fragmentManager;
	public List<Fragment> fragments;
	public ViewPager viewPager;
	public TabPageIndicator indicator;

	public KtvPagerBuilder(KtvActionMainActivity activity, Bundle arguments, FragmentManager fragmentManager) {
		this.activity = activity;
		this.arguments = arguments;
		this.fragmentManager = fragmentManager;
	}
}
