/*
 * Voice-driven song picker for the fight-song flow, built on SelectSongVoiceFragment. It sets its
 * own title and supplies a SingerActionItem adapter. It adds canEvaluating=2 to both requests and
 * argument bundles, and opens a PkSongListBySingerFragment for a chosen singer.
 */
package com.iflytek.fightsong.square;

import android.os.Bundle;
import android.view.View;

import com.iflytek.ui.picksong.SelectSongVoiceFragment;
import com.iflytek.ui.picksong.SongListBySingerFragment;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.SearchSingerTextInfo;

import unnamed.ApiRequest;
import unnamed.SearchSingerAdapter;
import unnamed.SingerActionItem;

public class SelectPkSongVoiceFragment extends SelectSongVoiceFragment {
	
	@Override
	protected final String getTitleText() {
		return getString(R.string.pk_select_song_title);
	}

	@Override
	public final SearchSingerAdapter createSearchItem() {
		return new SingerActionItem(this.hostActivity);
	}
	
	/**
	 * Empty body, so a request to show a song's detail does nothing on this page.
	 */
	@Override
	public final void showSongDetail(View view, SearchSingerTextInfo info) {}
	
	@Override
	public final void prepareRequest(ApiRequest request) {
		request.putString("canEvaluating", "2");
	}
	
	@Override
	public final SongListBySingerFragment createSingerFragment() {
		return new PkSongListBySingerFragment();
	}
	
	@Override
	public final void prepareArguments(Bundle bundle) {
		bundle.putString("canEvaluating", "2");
	}
}
