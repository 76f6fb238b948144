/*
 * Singer song list for the fight-song flow. It reuses the base list, hides the base class's
 * extraView and leaves item taps with an empty handler.
 */
package com.iflytek.fightsong.square;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.ui.picksong.SongListBySingerFragment;

public class PkSongListBySingerFragment extends SongListBySingerFragment {
	
	@Override
	public final String getPageName() {
		return "斗歌歌手的歌曲列表界面";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public final void initViews(View view, LayoutInflater inflater) {
		super.initViews(view, inflater);
		// Runs after the base setup, so extraView is already bound when it is hidden.
		this.extraView.setVisibility(View.GONE);
	}
}
