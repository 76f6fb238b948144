/*
 * A history row built on SingerSongItemView, with one static selection shared by all rows. getView
 * hides the extra and delete views, shows the history button only for types "1" and "4", and ties
 * the progress view to its song through a tag. onClick sends the delete-history button to
 * deleteHistory, which shows a loading dialog and sends a cleanOnlineSongHistory request that
 * SongListCleanCallback completes. Other buttons toggle the drawer, open sing history, favourite
 * the song or download it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.iflytek.onlinektv.song.OnlineSingHistoryFragmentActivity;
import com.iflytek.onlinektv.song.download.ESongDownLoadType;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 历史记录项
 *
 */
public final class SongListHistoryItem extends SingerSongItemView {

	/**
	 * 清除当前选中项
	 */
	static SingerSongItemView clearSelectedItem(SingerSongItemView item) {
		selectedItem = null;
		return null;
	}

	/**
	 * 判断进度视图当前是否对应指定歌曲
	 */
	static boolean isSameSong(SongListHistoryItem item, String songNo, String songType) {
		// Compares against the tag written at the end of getView; e.g. song number "88" with type
		// "4" must equal the tag "884".
		String tag = (String) item.holder.progressLayout.getTag();
		return (songNo + songType).equals(tag);
	}

	/**
	 * 构造方法
	 *
	 * @param activity
	 *            Activity
	 * @param listener
	 *            监听器
	 */
	public SongListHistoryItem(final Activity activity, ItemActionListener listener) {
		super(activity, listener);
	}

	/**
	 * 获取项视图
	 *
	 * @param v
	 *            项视图
	 * @param pos
	 *            位置
	 * @return 项视图
	 */
	@Override
	public View getView(View v, final int pos) {
		View view = super.getView(v, pos);

		holder.extraView.setVisibility(View.GONE);
		holder.deleteButton.setVisibility(View.GONE);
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

		// Only a song that is already downloading gets a listener and its current percentage at
		// bind time.
		if (SongDownloader.getInstance().isDownloading(songInfo.sid, songInfo.type)) {
			SongDownloader.getInstance().addListener(createDownloadListener());
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.progressText.setText(SongDownloader.getInstance().getProgress(songInfo.sid, songInfo.type) + "%");
		}

		holder.progressLayout.setTag(songInfo.sid + songInfo.type);

		return view;
	}

	/**
	 * 响应点击事件
	 *
	 * @param v
	 *            View对象
	 */
	@Override
	public void onClick(View v) {
		if (v == holder.deleteHistoryButton) { // 删除按钮
			// Nothing happens without a listener, because the cleanup callback reports the deleted
			// position to it.
			if (listener != null) {
				deleteHistory(songInfo.rid);
			}
		} else if (v == holder.drawer
				|| v == holder.contentView) {
			setSelected(holder.drawer.toggle());
		} else if (v == holder.historyButton || v == holder.levelTag) { /* 演唱记录 */
			OnlineSingHistoryFragmentActivity.start(activity, songInfo.sid, songInfo.songName, songInfo.type);
		} else if (v == holder.favoriteButton) { /* 收藏 */
			if (ToastUtil.checkLogin(activity)) {
				// isFavorite 0 requests 1; any other value requests 2.
				toggleFavor(songInfo.sid, songInfo.isFavorite == 0 ? 1 : 2);
			}
		} else if (v == holder.downloadButton) { // 下载
			SongDownloader.getInstance().download(ESongDownLoadType.SELECT_SONG,
					songInfo.sid, songInfo.type, songInfo.songName, songInfo.singer,
					createDownloadListener());
		}
	}

	@Override
	public BaseResultJson requestFavorSong(String songNo, int isFavor) {
		return AppUtils2.requestFavor(songNo, songInfo.type, isFavor);
	}

	/**
	 * 删除历史记录
	 *
	 * @param rid
	 *            记录ID
	 */
	@Override
	public void deleteHistory(String rid) {
		// The dialog is created once per row and then reused; SongListCleanCallback dismisses it
		// in onResult.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
		loadingDialog.setMessage(activity.getString(R.string.tip_deleting));
		loadingDialog.show();

		ApiRequest request = new ApiRequest("cleanOnlineSongHistory");
		request.putString("rid", rid);
		ApiClient.execute(request, new SongListCleanCallback(this));
	}

	private DownloadStateListener createDownloadListener() {
		return new SongListDownloadListener(this);
	}
}
