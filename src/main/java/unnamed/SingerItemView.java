/*
 * A SongScoreItem row bound to the singer in singerInfo.
 */
package unnamed;

import android.view.View;

import com.torbevo.kalaok.activitys.SelectSongScoreActivity;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.items.SongScoreItem;

/**
 * 按评分点歌列表的一行：歌手头像和名字（SongScoreItem），歌手为 singerInfo
 */
public final class SingerItemView extends SongScoreItem {

	public SingerInfo singerInfo;

	public SingerItemView(SelectSongScoreActivity activity) {
		super(activity, SelectSongScoreActivity.g(activity));
	}

	@Override
	public View initManUI(View item, int position) {
		// data is copied from singerInfo on every bind, so a changed singerInfo shows at the next
		// initManUI call.
		data = singerInfo;
		return super.initManUI(item, position);
	}
}
