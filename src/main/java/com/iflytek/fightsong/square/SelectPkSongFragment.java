/*
 * Start page for picking a fight song. onAttach creates and attaches a
 * RecommendPkSongListController, initViews hands it the view, and onDetach detaches it. The
 * title-bar right text shows a count, hidden while it is zero, and updateCountFor changes it from
 * outside. The pick button pushes a SelectPkSongVoiceFragment onto the parent container, and
 * touches on the search box go to a SearchEntryTouchListener.
 */
package com.iflytek.fightsong.square;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.iflytek.ui.picksong.BaseSongTitleFragment;
import com.torbevo.kalaok.R;

import unnamed.DisplayUtils;
import unnamed.RecommendPkSongListController;
import unnamed.SearchEntryTouchListener;

public class SelectPkSongFragment extends BaseSongTitleFragment 
		implements View.OnClickListener {
	
	/**
	 * Created in onAttach, so it already exists when initViews calls bindView.
	 */
	private RecommendPkSongListController pkSongPresenter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		pkSongPresenter = new RecommendPkSongListController(this, this.hostActivity);
		pkSongPresenter.attach();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		pkSongPresenter.detach();
	}
	
	@Override
	protected final String getTitleText() {
		return getString(R.string.pk_select_song_title);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.select_pk_song_layout;
	}

	@Override
	public final void initViews(View view, LayoutInflater inflater) {
		view.findViewById(R.id.pk_pick_song_button).setOnClickListener(this);
		this.extraView.setVisibility(View.GONE);

		// The count label starts hidden; non-zero values arrive later through updateCountFor.
		updatePkCount(0);
		pkSongPresenter.bindView(view, inflater);
		
		// 搜索框的触摸处理
		view.findViewById(R.id.searchEdit).setOnTouchListener(
				new SearchEntryTouchListener(this));
	}

	private void updatePkCount(int pkCount) {
		// Zero hides the label. Any other value shows it, passed as the argument to the
		// pk_select_song_count format; for example, 3 fills the format's placeholder. The styling
		// is reapplied each time a non-zero count is shown.
		if (pkCount == 0) {
			this.rightTextView.setVisibility(View.GONE);
			
		} else {
			this.rightTextView.setVisibility(View.VISIBLE);
			this.rightTextView.setBackground(null);
			this.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
			// dipToPx converts 120 dp and 10 dp into pixels for the current screen.
			this.rightTextView.setMaxWidth(DisplayUtils.dipToPx(this.hostActivity, 120.0F));
			this.rightTextView.setPadding(0, 0, DisplayUtils.dipToPx(this.hostActivity, 10.0F), 0);
			this.rightTextView.setTextColor(this.hostActivity.getResources().getColorStateList(R.color.nearperson_info_color));
			this.rightTextView.setText(String.format(getString(R.string.pk_select_song_count), pkCount));
		}
	}
	
	/**
	 * Title and right-text clicks have empty bodies, so tapping them does nothing.
	 */
	@Override
	protected final void onTitleClick() {
	}
	
	@Override
	protected final void onRightTextClick() {
	}
	
	@Override
	protected final String getPageName() {
		return "发起斗歌界面";
	}
	
	// “点歌”按钮
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.pk_pick_song_button:
			// The parent must be a ContainerFragment, or this cast throws ClassCastException.
			ContainerFragment cf = (ContainerFragment) this.getParentFragment();
			cf.pushFragment(new SelectPkSongVoiceFragment());
			break;
		default:
			break;
		}
	}

	/**
	 * Static accessor that lets outside classes call the private updatePkCount.
	 */
	public static void updateCountFor(SelectPkSongFragment selectPkSongFragment, int pkCount) {
		selectPkSongFragment.updatePkCount(pkCount);
	}
}
