/*
 * Adapter item that binds one song from songInfo to a row in song lists and handles its buttons.
 * getView inflates or reuses the row, fills singer, stars, name and favorite state, sets the
 * action button text by item type and routes clicks to onClick. onClick toggles the drawer, opens
 * the singing history, toggles favorite through FavorToggleCallback, or by item type opens MV
 * selection, notifies the listener or orders the song in the current room. The favorite icons and
 * selectedItem are static and shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.SingHistoryFragmentActivity;
import com.iflytek.ui.custommv.CustomMVSelectedActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.entitys.SingerTextInfo.EItemType;
import com.torbevo.kalaok.views.ItemDrawer;

public class SongItemView extends AbstractListAdapter implements View.OnClickListener {

	/**
	 * Loaded once by the getters below and also read by SingerSongItemView and
	 * FavorToggleCallback.
	 */
	static Drawable unfavoredDrawable, favoredDrawable;

	/**
	 * 获取未收藏的图标
	 */
	public static Drawable getUnfavoredDrawable(Context con) {

		// The first Context passed loads the icon; later calls return the cached one whatever
		// context they pass.
		if (unfavoredDrawable == null) {
			unfavoredDrawable = con.getResources().getDrawable(
					R.drawable.song_unfavored);
			unfavoredDrawable.setBounds(0, 0,
					unfavoredDrawable.getMinimumHeight(),
					unfavoredDrawable.getMinimumWidth());// 设置边界
		}

		return unfavoredDrawable;
	}

	/**
	 * 获取已收藏的图标
	 */
	public static Drawable getFavoredDrawable(Context con) {

		if (favoredDrawable == null) {
			favoredDrawable = con.getResources().getDrawable(R.drawable.song_favored);
			favoredDrawable.setBounds(0, 0, favoredDrawable.getMinimumHeight(),
					favoredDrawable.getMinimumWidth());// 设置边界
		}

		return favoredDrawable;
	}

	/**
	 * Expanded item shared by all instances of this class, separate from SingerSongItemView's.
	 */
	private static SongItemView selectedItem;
	public SingerTextInfo songInfo;
	public Activity activity;
	/**
	 * Passed to orderSong and quickSing by the request tasks; stays null with the one-argument
	 * constructor.
	 */
	SongCategorySource roomInfo;
	private boolean drawerVisible = false;// 记录是否显示底部区域
	private int[] location = new int[2];// 记录被单击控件的屏幕坐标
	public SongItemHolder holder = null;
	/**
	 * Receives SELECT items; when null, a SELECT click does nothing.
	 */
	private SingerItemListener listener;
	/**
	 * Created on the first toggleFavor and dismissed in FavorToggleCallback.onResult.
	 */
	LoadingDialog loadingDialog;

	public SongItemView(Activity activity) {
		super(activity);
		this.activity = activity;
		// Called only to fill the static icon cache; the results are read through the static
		// fields.
		getUnfavoredDrawable(this.activity);// 获取未收藏的图标
		getFavoredDrawable(this.activity);// 获取已收藏的图标
	}

	public SongItemView(Activity activity, SongCategorySource source) {
		super(activity);
		this.roomInfo = source;
		this.activity = activity;
		getUnfavoredDrawable(this.activity);
		getFavoredDrawable(this.activity);
	}

	public SongItemView(Activity activity, SingerItemListener listener,
			SongCategorySource source) {
		this(activity, source);
		this.listener = listener;
	}

	@Override
	public View getView(View convertview, int pos) {
		View v;
		if (convertview == null) {
			v = inflater.inflate(R.layout.singer_text_item, null);
			holder = new SongItemHolder();
			// The inflated root itself is the drawer, so the drawer's click listener covers the
			// whole row.
			holder.drawer = (ItemDrawer) v;
			holder.songNameView = (TextView) v.findViewById(R.id.tv_song_name);
			holder.difficultyIcons[0] = (ImageView) v.findViewById(R.id.iv_diff_1);// 难度星星
			holder.difficultyIcons[1] = (ImageView) v.findViewById(R.id.iv_diff_2);// 难度星星
			holder.difficultyIcons[2] = (ImageView) v.findViewById(R.id.iv_diff_3);// 难度星星
			holder.difficultyIcons[3] = (ImageView) v.findViewById(R.id.iv_diff_4);// 难度星星
			holder.difficultyIcons[4] = (ImageView) v.findViewById(R.id.iv_diff_5);// 难度星星
			holder.singerView = (TextView) v.findViewById(R.id.tv_song_singer);// 歌手
			holder.levelTag = (TextView) v.findViewById(R.id.tv_level_tag);// 歌曲等级
			holder.favorButton = (TextView) v.findViewById(R.id.btn_toggle_favor);// 切换收藏
			holder.actionButton = (TextView) v.findViewById(R.id.btn_sing_order);// 点唱/删除/选唱
			holder.orderButton = (TextView) v.findViewById(R.id.btn_order);// 一键唱
			holder.divider = v.findViewById(R.id.song_detail_divider);// 置顶标志和一键唱的分隔线
			holder.badgeView = (TextView) v.findViewById(R.id.tv_song_badge);// 歌曲角标
			holder.extraLabel = (TextView) v.findViewById(R.id.tv_song_label);// 歌曲标签
			holder.expandIcon = (ImageView) v.findViewById(R.id.iv_triangle);// 展开/收缩图标
			holder.songNameText = holder.songNameView;
			holder.favoriteButton = holder.favorButton;
			holder.extraView = holder.orderButton;
			holder.historyButton = v.findViewById(R.id.btn_sing_history);// 演唱记录
			holder.historyDivider = v.findViewById(R.id.sing_history_divider);
			holder.downloadButton = v.findViewById(R.id.btn_download);// 下载
			holder.progressLayout = v.findViewById(R.id.download_progress_layout);// 下载进度
			holder.progressText = (TextView) v.findViewById(R.id.download_progress_text);
			v.setTag(holder);
		} else {
			v = convertview;
			holder = (SongItemHolder) v.getTag();
		}

		// 歌曲信息
		if (songInfo.difficulty == 0) {
			// 无难度时不加分隔符
			if (StrUtils.isNotEmpty(songInfo.singer)) {
				holder.singerView.setText(songInfo.singer);
			} else {
				holder.singerView.setText(activity.getString(R.string.unknown));
			}
		} else {
			// 有难度时在歌手后加分隔符
			if (StrUtils.isNotEmpty(songInfo.singer)) {
				holder.singerView.setText(songInfo.singer + " / ");
			} else {
				holder.singerView.setText(activity.getString(R.string.unknown) + " / ");
			}
		}
		// Shows the first difficulty icons and hides the rest: difficulty 3 shows icons 0 to 2.
		for (int i = 0; i < 5; i++) {
			holder.difficultyIcons[i].setVisibility(i < songInfo.difficulty ? View.VISIBLE
					: View.GONE);
		}
		holder.levelTag.setVisibility(songInfo.difficulty == 0 ? View.GONE : View.VISIBLE);
		holder.songNameView.setText(songInfo.songName);// 歌曲名
		holder.favorButton.setCompoundDrawablesWithIntrinsicBounds(null,
				songInfo.isFavorite == 0 ? unfavoredDrawable : favoredDrawable, null, null);
		holder.favorButton.setText(songInfo.isFavorite == 0 ? activity.getString(R.string.collection)
				: activity.getString(R.string.cancelcollection));
		holder.favorButton.setOnClickListener(this);
		// The sid tag lets FavorToggleCallback check that the reused row still shows the same song
		// when the reply arrives.
		holder.favorButton.setTag(songInfo.sid);
		holder.actionButton.setVisibility(View.VISIBLE);
		holder.divider.setVisibility(View.GONE);

		// SEARCH rows read "select" and SELECT rows read "delete"; other types do not set the text
		// here.
		if (songInfo.itemType == EItemType.SEARCH) {
			holder.actionButton.setText(activity.getString(R.string.select));
		} else if (songInfo.itemType == EItemType.SELECT) {
			holder.actionButton.setText(activity.getString(R.string.del));
		}

		holder.orderButton.setVisibility(songInfo.itemType != EItemType.NORMAL ? View.GONE
				: View.VISIBLE);// 仅普通条目显示一键唱

		// 设置监听器
		holder.drawer.setOnClickListener(this);
		holder.levelTag.setOnClickListener(this);
		holder.actionButton.setOnClickListener(this);
		holder.orderButton.setOnClickListener(this);
		holder.historyButton.setOnClickListener(this);
		holder.downloadButton.setOnClickListener(this);
		// Re-applies this item's drawer state to a possibly recycled row before updating the icon.
		holder.drawer.setVisibilityDrawer(drawerVisible);
		setSelected(drawerVisible);// 设置底部区域显示
		return v;
	}

	@Override
	public void onClick(View v) {
		v.getLocationOnScreen(location);
		// Only the drawer toggles expansion; expandIcon gets no click listener in this class.
		if (v == holder.drawer) {
			// 显示/隐藏底部区域
			setSelected(holder.drawer.toggle());
		} else if (v == holder.levelTag) {
			// 歌曲等级标签
			SingHistoryFragmentActivity.start(activity, songInfo.sid, songInfo.songName,
					songInfo.difficulty);

		} else if (v == holder.favorButton) {
			// 切换收藏
			if (ToastUtil.checkLogin(activity)) {
				// Passes the favor button itself so the callback can update it once the request
				// ends.
				toggleFavor(holder.favorButton, songInfo.sid, songInfo.isFavorite == 0 ? 1 : 2);
			}
		} else if (v == holder.actionButton) {
			// 点歌/选歌
			switch (songInfo.itemType) {
			case SEARCH:
				CustomMVSelectedActivity.startForResult(activity, songInfo);
				break;

			case SELECT:
				if (listener != null) {
					listener.onItemSelected(songInfo);
				}
				break;

			default:
				// 点歌
				if (UserSession.isInRoom()) {
					// Clicks are recorded only when the host is HomeFragmentActivity.
					if (activity instanceof HomeFragmentActivity) {
						ClickRecorder.getInstance(activity).record(v);
					}
					String sid = songInfo.sid;
					// SongRequestTask calls orderSong with this item's roomInfo.
					new BackgroundTask<Object>().executeWithResult(new SongRequestTask(
							SongItemView.this, sid));
				} else {
					// 未进入房间
					DialogUtil.showEnterRoomDialog(activity);
				}
				break;
			}

		} else if (v == holder.orderButton) {
			// 一键唱
			if (UserSession.isInRoom()) {
				if (activity instanceof HomeFragmentActivity) {
					ClickRecorder.getInstance(activity).record(v);
				}
				String sid = songInfo.sid;
				// SongSendTask calls quickSing with option 1 and this item's roomInfo.
				new BackgroundTask<Object>().executeWithResult(new SongSendTask(
						SongItemView.this, sid));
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
		// Selection is updated before this item's icon, so the previous item's setSelected(false)
		// cannot overwrite the icon when both share one recycled holder.
		if (b && selectedItem != this && selectedItem != null) {
			// 复用的行视图曾显示上一个选中的条目时，那是这一行的抽屉，不收起
			if (selectedItem.holder != holder) {
				selectedItem.holder.drawer.collapse();
			}
			selectedItem.setSelected(false);
			selectedItem = this;
		} else if (b) {
			selectedItem = this;
		}
		// Runs after the selection change so the final icon always matches b.
		drawerVisible = b;
		if (b) {
			holder.expandIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.song_drawer_open));
		} else {
			holder.expandIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.song_drawer_closed));
		}
	}

	/**
	 * 切换收藏/取消
	 * 
	 * @param sid
	 *            歌曲sid
	 * @param option
	 *            1添加收藏 2取消收藏
	 */
	public final void toggleFavor(TextView v, String sid, int option) {
		// The dialog is created once per item and reused.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
		loadingDialog.setMessage(activity.getString(R.string.requesting));
		loadingDialog.show();
		new BackgroundTask<Object>().executeWithResult(new FavorToggleCallback(this, sid, option, v));
	}

	/**
	 * Builds a "favorSong" request and returns the reply of ApiClient.post;
	 * FavorToggleCallback.compute calls it.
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
