/*
 * Drives a paging list's footer from load progress and server answers. attach puts the footer on
 * the list once, and showLoading shows the footer only while a later page loads. setState picks
 * the footer text from the result code and the item count. processResult parses one page of songs,
 * adds them to the caller's list, makes sure the list shows the adapter, and updates the footer
 * through setState. Code 100 is read as a page with more to come and 106 as the last page.
 */
package com.torbevo.kalaok.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iflytek.onlinektv.song.NoNetException;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

import java.util.List;

import unnamed.ListItem;
import unnamed.SingHistoryItem;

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
	 * 底部显示"加载更多"（出错后点它重试）
	 */
	public static final int FOOTER_STATUS_LOAD_MORE = 1;

	/**
	 * 开始加载第 page 页：第一页由页面自己显示进度，后面的页在底部显示"加载中"
	 */
	public static void showLoading(View footer, ListView listView, BaseAdapter adapter, int page, int count) {
		attach(footer, listView, adapter);
		// Page 1 or an empty list hides the footer; page 3 with 20 items shows the loading text.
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
		// An empty list or code 106 hides the footer, 100 offers the next page, and any other code
		// shows the refresh text for a retry.
		if (count == 0 || code == 106) {
			footer.setVisibility(View.GONE);
		} else if (code == 100) {
			setText(footer, R.string.load_more);
			footer.setVisibility(View.VISIBLE);
		} else {
			setText(footer, R.string.hint_refresh);
			footer.setVisibility(View.VISIBLE);
		}
		// The adapter is told its data changed on every call, so the list redraws along with the
		// footer.
		adapter.notifyDataSetChanged();
	}

	public static void setBottomText(int status, View footer) {
		if (status == FOOTER_STATUS_LOAD_MORE) {
			setText(footer, R.string.load_more);
		}
	}

	/**
	 * 线上点歌列表的一页回答：成功时（第一页先清空）把歌加进 list，列表换成 adapter，更新底部，
	 * 有下一页时返回真；没有回答时抛 NoNetException，服务器出错或第一页没有歌时抛 Exception
	 */
	public static boolean processResult(String result, List<ListItem> list, int page, ListView listView,
			BaseAdapter adapter, View footer) throws Exception {
		BaseResultJson json = JSON.parseObject(result, BaseResultJson.class);
		// Code 0 is reported as having no network.
		if (json.code == 0) {
			throw new NoNetException();
		}
		// Any code other than 100 and 106 throws with the server's message before the list is
		// touched.
		if (json.code != 100 && json.code != 106) {
			throw new Exception(json.message);
		}
		// Page 1 replaces the old rows, even when it comes back with code 106 and no songs.
		if (page == 1) {
			list.clear();
		}
		if (json.code == 100) {
			for (SingerTextInfo info : JSON.parseArray(json.body, SingerTextInfo.class)) {
				// Each row is built with the list view's context cast to Activity, so the list
				// must sit in an activity.
				SingHistoryItem item = new SingHistoryItem((Activity) listView.getContext(), null);
				item.songInfo = info;
				list.add(item);
			}
		}
		ListAdapter shown = listView.getAdapter();
		// With header or footer views the ListView wraps the adapter, so the wrapped adapter is
		// compared; this avoids setting an adapter that is already shown.
		if (shown instanceof HeaderViewListAdapter) {
			shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
		}
		if (shown != adapter) {
			listView.setAdapter(adapter);
		}
		setState(footer, listView, adapter, page, json.code, list.size());
		// The footer is updated before this check, so an empty result still hides it before the
		// exception.
		if (list.isEmpty()) {
			throw new Exception(json.message);
		}
		// True only for code 100, which tells the caller to ask for another page; 106 gives false.
		return json.code == 100;
	}

	private static void attach(View footer, ListView listView, BaseAdapter adapter) {
		// The footer is added only while it has no parent and the list has no footers, so repeated
		// calls don't add it twice. The adapter is set here only when the list has none, after
		// addFooterView.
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
		// Searches depth-first: returns the view itself if it is a TextView, otherwise the first
		// TextView among its descendants. setText does nothing when none is found.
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
