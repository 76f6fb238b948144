/*
 * Builds the argument bundle for the tapped singer and pushes the matching song-list fragment; the
 * online-page branch returns early and the panel branch runs after it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.onlinektv.song.OnlineSingerSelectSongFragment;
import com.iflytek.onlinektv.song.OnlineSongListBySingerFragment;
import com.iflytek.reqsong.category.ReqSingerCategory;
import com.iflytek.ui.picksong.SongListBySingerFragment;
import com.torbevo.kalaok.entitys.SingerInfo;

/**
 * Opens the song list of a tapped singer from either the hot grid or the main list (of the singer
 * panel, or of the online singer page, which opens the online song list).
 */
public final class SingerItemClickListener implements AdapterView.OnItemClickListener {

	private SingerListPanel panel;
	private OnlineSingerSelectSongFragment fragment;

	SingerItemClickListener(SingerListPanel panel) {
		this.panel = panel;
	}

	public SingerItemClickListener(OnlineSingerSelectSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Bundle bundle = new Bundle();
		if (fragment != null) {
			SingerInfo singer = null;
			// Grid positions index the singer list directly. List positions are shifted by one for
			// the header row, so position p maps to entry p-1, and the size check rejects the
			// header (0) and the footer. For example, with 12 entries position 1 gives entry 0,
			// and position 13, the footer, is ignored.
			if (parent == fragment.singerGrid) {
				singer = fragment.singers.get(position);
			} else if (position > 0 && fragment.songs.size() >= position) {
				singer = ((SingerItem) fragment.songs.get(position - 1)).info;
			}
			// Nothing opens when no singer was resolved or no container is set; only this branch
			// also passes singerNo.
			if (singer != null && fragment.containerFragment != null) {
				bundle.putString("singer", singer.singerName);
				bundle.putString("singerNo", singer.singerNo);
				bundle.putString("photoUrl", singer.pic);
				OnlineSongListBySingerFragment songList = new OnlineSongListBySingerFragment();
				songList.setArguments(bundle);
				fragment.containerFragment.addFragment(songList);
			}
			return;
		}
		// Hot grid positions index singerInfos directly; list positions use the same header offset
		// as above.
		if (parent == panel.hotGrid) {
			SingerInfo singer = panel.singerInfos.get(position);
			bundle.putString("singer",
					singer.singerName);
			bundle.putString("photoUrl",
					singer.pic);
		} else if (parent == panel.listView) {
			if (position > 0 && panel.itemList.size() >= position) {
				SingerItem item = (SingerItem) panel.itemList.get(position - 1);
				bundle.putString("singer",
						item.info.singerName);
				bundle.putString("photoUrl", item.info.pic);
			}
		}

		// The fragment opens whenever a container exists; the singer keys are present only when a
		// row was resolved above.
		if (panel.container != null) {
			SongListBySingerFragment songList = new SongListBySingerFragment();
			bundle.putSerializable("songCategory",
					new ReqSingerCategory());
			songList.setArguments(bundle);
			panel.container.addFragment(songList);
		}
	}
}
