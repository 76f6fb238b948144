package com.torbevo.kalaok.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;

/**
 * 分页列表底部的"更多"：加载下一页时显示"加载中"，还有下一页时显示"加载更多"，
 * 没有更多（106）时收起，出错时显示"点击重试"
 */
public final class MoreBgView {

	/**
	 * 一页的条数
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * 开始加载第 page 页：第一页由页面自己显示进度，后面的页在底部显示"加载中"
	 */
	public static void showLoading(View footer, ListView listView, BaseAdapter adapter, int page, int count) {
		attach(footer, listView, adapter);
		if (page > 1 && count > 0) {
			setText(footer, R.string.loading);
			footer.setVisibility(View.VISIBLE);
		} else {
			footer.setVisibility(View.GONE);
		}
	}

	public static void update(View footer, ListView listView, BaseAdapter adapter, int page, int count) {
		showLoading(footer, listView, adapter, page, count);
	}

	public static void setupFooter(View footer, ListView listView, BaseAdapter adapter, int page, int count) {
		showLoading(footer, listView, adapter, page, count);
	}

	public static void updateFooter(View footer, ListView listView, BaseAdapter adapter, int page, int count) {
		showLoading(footer, listView, adapter, page, count);
	}

	/**
	 * 一页的结果到了：code 是返回码，count 是列表现有的条数
	 */
	public static void setState(View footer, ListView listView, BaseAdapter adapter, int page, int code, int count) {
		attach(footer, listView, adapter);
		if (count == 0 || code == 106) {
			footer.setVisibility(View.GONE);
		} else if (code == 100) {
			setText(footer, R.string.load_more);
			footer.setVisibility(View.VISIBLE);
		} else {
			setText(footer, R.string.hint_refresh);
			footer.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	private static void attach(View footer, ListView listView, BaseAdapter adapter) {
		if (footer.getParent() == null && listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footer);
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			}
		}
	}

	private static void setText(View footer, int resId) {
		TextView text = findText(footer);
		if (text != null) {
			text.setText(resId);
		}
	}

	private static TextView findText(View v) {
		if (v instanceof TextView) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = findText(g.getChildAt(i));
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
