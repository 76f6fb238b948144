/*
 * A sing-history row built on SongItemView. getView fills in the song name, shows the history
 * button only for types "1" and "4", reattaches a download listener and the current percentage if
 * the song is already downloading, and tags the progress view with song number plus type. onClick
 * routes each button to the drawer toggle, the sing history screen, favouriting, downloading, or
 * the list's own item click.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.onlinektv.song.OnlineSingHistoryFragmentActivity;
import com.iflytek.onlinektv.song.download.ESongDownLoadType;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 选歌历史项
 *
 */
public final class SingHistoryItem extends SongItemView {

	/**
	 * 判断进度视图当前是否对应指定歌曲
	 */
	static boolean isSameSong(SingHistoryItem item, String songNo, String songType) {
		// Matches the tag written at the end of getView; e.g. sid "123" with type "1" must equal
		// the tag "1231".
		String tag = (String) item.holder.progressLayout.getTag();
		return (songNo + songType).equals(tag);
	}

	public SingHistoryItem(Activity activity,
			SongCategorySource countCallback) {
		super(activity, countCallback);
	}

	@Override
	public View getView(View v, final int pos) {
		View view = super.getView(v, pos);

		holder.extraView.setVisibility(View.GONE);
		holder.downloadButton.setVisibility(View.VISIBLE);
		
		if ("4".equals(songInfo.type)) {
			holder.songNameText.setText(songInfo.songName
					+ activity.getString(R.string.tag_vcp));
		} else {
			holder.songNameText.setText(songInfo.songName);
		}

		if ("1".equals(songInfo.type) || "4".equals(songInfo.type)) {
			holder.historyButton.setVisibility(View.VISIBLE);
			holder.historyDivider.setVisibility(View.VISIBLE);
		} else {
			holder.historyButton.setVisibility(View.GONE);
			holder.historyDivider.setVisibility(View.GONE);
		}

		// A listener is added on each bind while the song downloads, and the tag check inside it
		// decides whether an event affects this row.
		if (SongDownloader.getInstance().isDownloading(songInfo.sid, songInfo.type)) {
			SongDownloader.getInstance().addListener(createDownloadListener());
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.progressText.setText(SongDownloader.getInstance().getProgress(songInfo.sid, songInfo.type) + "%");
		}

		holder.progressLayout.setTag(songInfo.sid + songInfo.type);

		return view;
	}

	@Override
	public void onClick(View v) {
		if (v == holder.drawer) {
			setSelected(holder.drawer.toggle());
		} else if (v == holder.historyButton) { // 演唱记录
			OnlineSingHistoryFragmentActivity.start(activity, songInfo.sid, songInfo.songName, songInfo.type);
		} else if (v == holder.favoriteButton) { // 收藏
			if (ToastUtil.checkLogin(activity)) {
				// isFavorite 0 sends 1; any other value sends 2.
				toggleFavor(holder.favoriteButton, songInfo.sid, songInfo.isFavorite == 0 ? 1 : 2);
			}
		} else if (v == holder.downloadButton) { // 下载
			SongDownloader.getInstance().download(ESongDownLoadType.SELECT_SONG,
					songInfo.sid, songInfo.type, songInfo.songName, songInfo.singer,
					createDownloadListener());
		} else if (v == holder.actionButton) { // 点歌：交给列表的单击，由页面把歌点进包厢
			// The drawer's parent is cast to an AdapterView, so the drawer must sit directly in
			// the list; the tap is forwarded as an item click at the drawer's position.
			AdapterView<?> list = (AdapterView<?>) holder.drawer.getParent();
			int position = list.getPositionForView(holder.drawer);
			list.performItemClick(holder.drawer, position, list.getItemIdAtPosition(position));
		}
	}

	private DownloadStateListener createDownloadListener() {
		return new SingHistoryDownloadListener(this);
	}

	@Override
	public BaseResultJson requestFavorSong(String songNo, int isFavor) {
		return AppUtils2.requestFavor(songNo, songInfo.type, isFavor);
	}
}
