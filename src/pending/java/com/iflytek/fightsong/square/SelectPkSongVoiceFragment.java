package com.iflytek.fightsong.square;

import android.os.Bundle;
import android.view.View;

import com.iflytek.ui.picksong.SelectSongVoiceFragment;
import com.iflytek.ui.picksong.SongListBySingerFragment;
import com.torbevo.kalaok.entitys.SearchSingerTextInfo;

import unnamed.ApiRequest;
import unnamed.SearchSingerAdapter;
import unnamed.SingerActionItem;

public class SelectPkSongVoiceFragment extends SelectSongVoiceFragment {
	
	@Override
	protected final String getTitleText() {
		return getString(2131100774);
	}

	@Override
	protected final SearchSingerAdapter createSearchItem() {
		return new SingerActionItem(this.hostActivity);
	}
	
	@Override
	protected final void showSongDetail(View view, SearchSingerTextInfo info) {}
	
	@Override
	protected final void prepareRequest(ApiRequest request) {
		// The same "canEvaluating" value goes on the request and in prepareArguments. Keep both in
		// step with PkSongSearchFragment.
		request.putString("canEvaluating", "2");
	}
	
	@Override
	protected final SongListBySingerFragment createSingerFragment() {
		return new PkSongListBySingerFragment();
	}
	
	@Override
	protected final void prepareArguments(Bundle bundle) {
		bundle.putString("canEvaluating", "2");
	}
}
