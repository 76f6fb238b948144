/*
 * Song search for the fight-song flow, built on the base search page. It hides extraView, uses its
 * own title, a SingerActionItem adapter and its own preferences file for remembered searches. It
 * adds canEvaluating=2 to both requests and argument bundles, and opens a
 * PkSongListBySingerFragment for singer results.
 */
package com.iflytek.fightsong.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.picksong.SongListBySingerFragment;
import com.iflytek.ui.picksong.SongSearchFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.SearchSingerTextInfo;

import unnamed.ApiRequest;
import unnamed.SearchSingerAdapter;
import unnamed.SingerActionItem;

public class PkSongSearchFragment extends SongSearchFragment {
	
	@Override
	public final String getTitleText() {
		return getString(R.string.pk_select_song_title);
	}

	@Override
	public final void initViews(View view, LayoutInflater inflater) {
		super.initViews(view, inflater);
		this.extraView.setVisibility(View.GONE);
	}

	@Override
	public final SearchSingerAdapter createSearchAdapter() {
		return new SingerActionItem(this.hostActivity);
	}

	@Override
	public final void openSearchResult(View view, SearchSingerTextInfo info) {
	}
	
	@Override
	public final void initRememberTable() {
		// Search history for this page is stored under its own preferences name; mode 0 is
		// Context.MODE_PRIVATE.
		this.rememberTable = this.hostActivity.getSharedPreferences("search_pk_song_remeber_table", 0);
	}
	
	@Override
	public final void addRequestParams(ApiRequest request) {
		// Same key and value as in addExtras, so the request and the bundle passed on agree.
		request.putString("canEvaluating", "2");
	}
	
	@Override
	public final SongListBySingerFragment createSongListFragment() {
		return new PkSongListBySingerFragment();
	}
	
	@Override
	public final void addExtras(Bundle bundle) {
		bundle.putString("canEvaluating", "2");
	}
}
