/*
 * Opens a singer's song list from the singer search screen. The tapped row's SingerItem supplies
 * the name, number and picture URL for a Bundle, which becomes the arguments of a new
 * OnlineSongListBySingerFragment pushed onto the parent container.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.onlinektv.song.OnlineSearchSingerFragment;
import com.iflytek.onlinektv.song.OnlineSongListBySingerFragment;
import com.iflytek.ui.fragment.menu.ContainerFragment;

/**
 * 列表选择监听器
 */
public final class SearchSingerItemClickListener implements
		AdapterView.OnItemClickListener {

	private OnlineSearchSingerFragment fragment;

	public SearchSingerItemClickListener(OnlineSearchSingerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 列表项点击事件
	 * 
	 * @param parent
	 *            容器视图
	 * @param view
	 *            项视图
	 * @param position
	 *            位置
	 * @param id
	 *            项序号
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position indexes the fragment's singer list directly, so that list must keep
		// the adapter's order.
		SingerItem item = (SingerItem) OnlineSearchSingerFragment.getSingerList(fragment)
				.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("singer", item.info.singerName);
		bundle.putString("singerNo", item.info.singerNo);
		bundle.putString("photoUrl", item.info.pic);
		/* 在找歌手的界面点击歌手进入歌手歌曲界面 */
		if (fragment.getParentFragment() instanceof ContainerFragment) {
			// If the parent is not a ContainerFragment, nothing is opened.
			OnlineSongListBySingerFragment songListBySingerFragment = new OnlineSongListBySingerFragment();
			songListBySingerFragment.setArguments(bundle);
			((ContainerFragment) fragment.getParentFragment()).pushFragment(songListBySingerFragment);
		}
	}
}
