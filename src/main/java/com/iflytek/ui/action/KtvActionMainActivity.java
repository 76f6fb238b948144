/*
 * Hosts two tabs, a contest fragment and a discount fragment, in a ViewPager driven by a
 * TabPageIndicator. start packs the KTV id, code, name and entrance into the intent extras;
 * onCreate passes those extras to KtvPagerBuilder, and the builder's arguments bundle goes to both
 * fragments before they are handed to KtvPagerAdapter. Every touch passes through
 * FinishActivityAction, which holds an EntranceActionGuard, and its result is what
 * dispatchTouchEvent returns. Static accessors let other classes read and set the current tab and
 * read the pager.
 */
package com.iflytek.ui.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.data.action.IActionEntrance;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.widget.indicator.TabPageIndicator;

import java.util.ArrayList;

import unnamed.ActionGuard;
import unnamed.BackClickListener;
import unnamed.EntranceActionGuard;
import unnamed.FinishActivityAction;
import unnamed.KtvPagerAdapter;
import unnamed.KtvPagerBuilder;
import unnamed.TabTextStyle;

public class KtvActionMainActivity extends BaseFragmentActivity {
    private Bundle extras;
    private View decorView;
    private TextView titleText;
    private FinishActivityAction finishAction; // 触摸处理
    private ActionGuard entranceListener; // 交给触摸处理使用的监听
    private ViewPager viewPager; // 页容器
    /**
     * Starts at the first tab and changes only through setCurrentTab.
     */
    private int currentTab = 0; // 当前Tab标签

    public static int getCurrentTab(KtvActionMainActivity activity) {
        return activity.currentTab;
    }

    public static int setCurrentTab(KtvActionMainActivity activity, int currentTab) {
        activity.currentTab = currentTab;
        return currentTab;
    }

    public static ViewPager getViewPager(KtvActionMainActivity activity) {
        return activity.viewPager;
    }

    @Override
    protected final String getTitleText() {
        return "活动界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_main_activity);
        // 1、初始化控件
        decorView = getWindow().getDecorView();
        extras = getIntent().getExtras();
        findViewById(R.id.title_button_left).setOnClickListener(
                new BackClickListener(this));
        findViewById(R.id.title_button_right).setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.action_page_title);
        // 2、TabPagerIndicator初始化
        viewPager = (ViewPager) findViewById(R.id.action_main_viewPager);

        // 3、设置区域赛页和优惠活动页内容
        KtvPagerBuilder pagerBuilder = new KtvPagerBuilder(this, extras, getSupportFragmentManager());
        // Local copy of the field; the builder's pager and indicator are looked up through it.
        View decorView = this.decorView;
        // The order of this list is the tab order: contest at index 0, discount at index 1.
        pagerBuilder.fragments = new ArrayList<>();
        KtvContestFragment contestFragment = new KtvContestFragment();
        contestFragment.setArguments(pagerBuilder.arguments);
        KtvDiscountFragment discountFragment = new KtvDiscountFragment();
        discountFragment.setArguments(pagerBuilder.arguments);
        pagerBuilder.fragments.add(contestFragment);
        pagerBuilder.fragments.add(discountFragment);
        KtvPagerAdapter pagerAdapter = new KtvPagerAdapter(pagerBuilder, pagerBuilder.fragmentManager,
                pagerBuilder.fragments, KtvPagerBuilder.titles);
        // Finds the same view as viewPager above; the builder keeps its own reference to it.
        pagerBuilder.viewPager = (ViewPager) decorView.findViewById(R.id.action_main_viewPager);
        pagerBuilder.viewPager.setAdapter(pagerAdapter);
        pagerBuilder.indicator = (TabPageIndicator) decorView.findViewById(R.id.action_main_indicator);
        pagerBuilder.indicator.setTextType(new TabTextStyle(17, R.drawable.tab_text_selected, 15,
                R.drawable.tab_text_normal, 1));
        // The pager is given its adapter before the indicator is bound to it.
        pagerBuilder.indicator.setViewPager(pagerBuilder.viewPager);

        // 4、触摸处理初始化
        finishAction = new FinishActivityAction(this);
        entranceListener = new EntranceActionGuard(this);
        // Attached in onCreate, before any touch can reach dispatchTouchEvent, which calls
        // finishAction from the first event on.
        finishAction.guard = entranceListener;
    }
    
    /**
     * @param ctx 调用方
     * @param ktvId KTV id
     * @param ktvCode KTV编码
     * @param ktvName KTV名称
     * @param ktvActionEntrance 启动方式
     */
    public static void start(Context ctx, int ktvId, String ktvCode, String ktvName,
            IActionEntrance ktvActionEntrance) {
        Bundle bundle = new Bundle();
        bundle.putInt("ktvId", ktvId);
        bundle.putString("ktvCode", ktvCode);
        bundle.putString("ktvName", ktvName);
        // putSerializable only accepts a Serializable, so the IActionEntrance passed here must be
        // a Serializable type to compile.
        bundle.putSerializable("ktvActionEntrance",
                ktvActionEntrance);
        Intent intent = new Intent(ctx, KtvActionMainActivity.class);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super still delivers the event to the views, but its result is dropped and
        // finishAction.onTouch decides the return value.
        super.dispatchTouchEvent(ev);
        return finishAction.onTouch(ev);
    }
}
