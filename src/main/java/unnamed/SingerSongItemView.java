/*
 * List row for a song in a singing history list. getView inflates or reuses the row view, fills
 * singer, difficulty stars, name and favorite state from songInfo, and routes each button's clicks
 * to onClick. onClick deletes the history entry, expands or collapses the bottom drawer, opens the
 * singing history screen, toggles favorite after a login check, or starts a background order task
 * when in a room. setSelected keeps the expanded item in the static selectedItem and collapses the
 * previous one when another expands.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.ui.SingHistoryFragmentActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.views.ItemDrawer;

public class SingerSongItemView extends AbstractListAdapter implements View.OnClickListener {

	/**
	 * Song shown by this row; getView and onClick read it without a null check, so it must be set
	 * before the row is bound.
	 */
	public SingerTextInfo songInfo;
	public Activity activity;
	/**
	 * Views of the row last bound by getView; onClick matches clicked views against these by
	 * identity.
	 */
	public SingerItemHolder holder = null;
	private boolean drawerVisible = false;// 记录是否显示底部区域
	private int[] location = new int[2];// 记录被单击控件的屏幕坐标
	public int position;
	/**
	 * Taken from SongItemView's static cache, so every row shares the same two Drawable instances.
	 */
	Drawable unfavoredDrawable, favoredDrawable;
	public boolean checked = false;
	/**
	 * Expanded item shared by all instances; setSelected(true) collapses the old one and replaces
	 * it, while collapsing leaves it unchanged.
	 */
	public static SingerSongItemView selectedItem;
	/**
	 * Created on the first delete or favor request and reused for later ones.
	 */
	public LoadingDialog loadingDialog;
	/**
	 * deleteHistory is only triggered from a click when this is non-null.
	 */
	public ItemActionListener listener = null;

	public SingerSongItemView(Activity activity, ItemActionListener listener) {
		super(activity);
		this.activity = activity;
		unfavoredDrawable = SongItemView.getUnfavoredDrawable(this.activity);
		favoredDrawable = SongItemView.getFavoredDrawable(this.activity);
		this.listener = listener;
	}

	@Override
	public View getView(View convertview, int pos) {
		this.position = pos;
		View view;// item
		// A new view gets a holder with each child looked up once and stored as its tag; a
		// recycled view hands that holder back.
		if (convertview == null) {
			view = inflater.inflate(R.layout.singer_text_history_item, null);
			holder = new SingerItemHolder();
			holder.drawer = (ItemDrawer) view.findViewById(R.id.drawer_item);
			holder.songNameView = (TextView) view.findViewById(R.id.tv_song_name);
			holder.difficultyIcons[0] = (ImageView) view.findViewById(R.id.iv_diff_1);// 难度星星
			holder.difficultyIcons[1] = (ImageView) view.findViewById(R.id.iv_diff_2);// 难度星星
			holder.difficultyIcons[2] = (ImageView) view.findViewById(R.id.iv_diff_3);// 难度星星
			holder.difficultyIcons[3] = (ImageView) view.findViewById(R.id.iv_diff_4);// 难度星星
			holder.difficultyIcons[4] = (ImageView) view.findViewById(R.id.iv_diff_5);// 难度星星
			holder.singerView = (TextView) view.findViewById(R.id.tv_song_singer);// 歌手
			holder.deleteHistoryButton = (TextView) view.findViewById(R.id.btn_delete_history);// 删除历史
			holder.levelTag = (TextView) view.findViewById(R.id.tv_level_tag);// 歌曲等级
			holder.favorButton = (TextView) view.findViewById(R.id.btn_toggle_favor);// 切换收藏
			holder.deleteButton = (TextView) view.findViewById(R.id.btn_sing_order);// 点唱/删除/选唱
			holder.orderButton = (TextView) view.findViewById(R.id.btn_order);// 一键唱
			holder.divider = view.findViewById(R.id.song_detail_divider);// 置顶标志和一键唱的分隔线
			holder.badgeView = (TextView) view.findViewById(R.id.tv_song_badge);// 歌曲角标
			holder.extraLabel = (TextView) view.findViewById(R.id.tv_song_label);// 歌曲标签
			holder.expandIcon = (ImageView) view.findViewById(R.id.iv_triangle);// 展开/收缩图标
			// These alias fields point at the same views as songNameView, favorButton and
			// orderButton.
			holder.songNameText = holder.songNameView;
			holder.favoriteButton = holder.favorButton;
			holder.extraView = holder.orderButton;
			holder.historyButton = view.findViewById(R.id.btn_sing_history);// 演唱记录
			holder.historyDivider = view.findViewById(R.id.sing_history_divider);
			holder.downloadButton = view.findViewById(R.id.btn_download);// 下载
			holder.progressLayout = view.findViewById(R.id.download_progress_layout);// 下载进度
			holder.progressText = (TextView) view.findViewById(R.id.download_progress_text);
			view.setTag(holder);
		} else {
			view = convertview;
			holder = (SingerItemHolder) view.getTag();
		}

		holder.deleteHistoryButton.setVisibility(View.VISIBLE);// 删除历史记录可见

		// The separator precedes the difficulty stars, so it is added only when stars follow; e.g.
		// singer "A" with difficulty 3 shows "A / " and three stars.
		if (songInfo.difficulty == 0) {
			// 无难度时不加分隔符
			if (StrUtils.isNotEmpty(songInfo.singer)) {
				holder.singerView.setText(songInfo.singer);
			} else {
				holder.singerView.setText(R.string.unknown);
			}
		} else {
			// 有难度时在歌手后加分隔符
			if (StrUtils.isNotEmpty(songInfo.singer)) {
				holder.singerView.setText(songInfo.singer + " / ");
			} else {
				holder.singerView.setText(activity.getString(R.string.unknown) + " / ");
			}
		}

		// Shows the first difficulty icons and hides the rest: difficulty 2 shows icons 0 and 1, 5
		// or more shows all five, 0 or less shows none.
		for (int i = 0; i < 5; i++) {
			holder.difficultyIcons[i].setVisibility(i < songInfo.difficulty ? View.VISIBLE
					: View.GONE);
		}
		holder.songNameView.setText(songInfo.songName);// 歌曲名

		// 设置监听器
		holder.expandIcon.setOnClickListener(this);
		holder.deleteHistoryButton.setOnClickListener(this);
		holder.historyButton.setOnClickListener(this);
		holder.downloadButton.setOnClickListener(this);
		holder.drawer.setOnClickListener(this);
		holder.levelTag.setOnClickListener(this);
		holder.levelTag.setVisibility(songInfo.difficulty == 0 ? View.GONE : View.VISIBLE);
		// isFavorite 0 means not favorite; any other value shows the favored icon and the cancel
		// label.
		holder.favorButton.setCompoundDrawablesWithIntrinsicBounds(null,
				songInfo.isFavorite == 0 ? unfavoredDrawable : favoredDrawable, null, null);
		holder.favorButton.setText(songInfo.isFavorite == 0 ? activity.getString(R.string.collection)
				: activity.getString(R.string.cancelcollection));
		holder.favorButton.setOnClickListener(this);
		holder.deleteButton.setOnClickListener(this);
		holder.deleteButton.setVisibility(View.VISIBLE);

		holder.orderButton.setVisibility(View.VISIBLE);// 一键唱可见
		holder.orderButton.setOnClickListener(this);
		holder.divider.setVisibility(View.GONE);// 隐藏一键唱和置顶删除之间的分隔线
		// Re-applies this item's remembered drawer state, because a recycled view may still show
		// another item's drawer.
		holder.drawer.setVisibilityDrawer(drawerVisible);
		setSelected(drawerVisible);// 设置底部区域显示

		return view;
	}

	@Override
	public void onClick(View v) {
		v.getLocationOnScreen(location);

		// holder is the one from this item's latest getView, so the comparisons only hit views of
		// that row.
		if (v == holder.deleteHistoryButton) {
			// 删除播放历史记录(历史记录删除按钮)
			if (listener != null) {
				deleteHistory(songInfo.sid);
			}

		} else if (v == holder.drawer || v == holder.expandIcon) {
			// 显示/隐藏底部区域
			setSelected(holder.drawer.toggle());
		} else if (v == holder.levelTag) {
			// 歌曲等级标签
			SingHistoryFragmentActivity.start(activity, songInfo.sid, songInfo.songName,
					songInfo.difficulty);

		} else if (v == holder.favorButton) {
			// 切换收藏
			if (ToastUtil.checkLogin(activity)) {
				// Not favorite sends option 1 (add), otherwise option 2 (remove).
				toggleFavor(songInfo.sid, songInfo.isFavorite == 0 ? 1 : 2);
			}
		} else if (v == holder.deleteButton) {
			if (UserSession.isInRoom()) {
				ClickRecorder.getInstance(activity).record(v);
				// HistoryDeleteTask calls orderSong for this sid in the current room and ignores
				// the reply.
				new BackgroundTask<Object>().executeWithResult(new HistoryDeleteTask(
						SingerSongItemView.this, songInfo.sid));
			} else {
				// 未进入房间
				DialogUtil.showEnterRoomDialog(activity);
			}
		} else if (v == holder.orderButton) {
			// 一键唱
			if (UserSession.isInRoom()) {
				ClickRecorder.getInstance(activity).record(v);
				String sid = songInfo.sid;
				// SongOrderTask calls quickSing for this sid and ignores the reply.
				new BackgroundTask<Object>().executeWithResult(new SongOrderTask(
						SingerSongItemView.this, sid));
			} else {
				// 未进入房间
				DialogUtil.showEnterRoomDialog(activity);
			}
		}
	}

	/**
	 * 设置是否展开此item的底部区域
	 * 
	 * @param b
	 *            是否展开
	 */
	public final void setSelected(boolean b) {
		// The icon is set first; when expanding, the previous item's drawer is collapsed and its
		// setSelected(false) only switches its own icon, so the recursion stops after one level.
		drawerVisible = b;
		if (b) {
			holder.expandIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.song_drawer_open));
		} else {
			holder.expandIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.song_drawer_closed));
		}
		if (b && selectedItem != this && selectedItem != null) {
			selectedItem.holder.drawer.collapse();
			selectedItem.setSelected(false);
			selectedItem = this;
		} else if (b) {
			selectedItem = this;
		}
	}

	/**
	 * 删除发歌历史记录
	 * 
	 * @param sid
	 *            歌曲sid
	 */
	public void deleteHistory(String sid) {
		// The dialog is created once per item and reused for later requests.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}

		loadingDialog.setMessage(activity.getString(R.string.requesting));
		loadingDialog.show();

		// Unlike toggleFavor, this posts through ApiClient.postAsync with a DeleteHistoryCallback
		// holding this item.
		ApiRequest params = new ApiRequest("deleteSongHistory");
		params.putString("sid", sid);
		ApiClient.postAsync(params, new DeleteHistoryCallback(this));
	}

	/**
	 * 切换收藏/取消
	 * 
	 * @param sid
	 *            歌曲sid
	 * @param option
	 *            1添加收藏 2取消收藏
	 */
	public final void toggleFavor(String sid, int option) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
		loadingDialog.setMessage(activity.getString(R.string.requesting));
		loadingDialog.show();
		// FavorTask receives this item, the sid and the option.
		new BackgroundTask<Object>().executeWithResult(new FavorTask(this, sid, option));
	}

	/**
	 * Builds a "favorSong" request with sid and opt and returns the reply of ApiClient.post
	 * directly.
	 */
	public BaseResultJson requestFavorSong(String sid, int option) {
		ApiRequest params = new ApiRequest("favorSong");
		// 歌曲sid
		params.putString("sid", sid);
		// 添加or取消收藏（1:添加收藏 2:取消收藏）
		params.putInt("opt", option);
		return ApiClient.post(params);
	}
}
