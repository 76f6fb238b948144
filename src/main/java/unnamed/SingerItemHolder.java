/*
 * A plain view holder with public fields for the child views of one song row and no methods.
 * difficultyIcons is a fixed array of five slots that start null until whoever builds the row
 * fills them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.ItemDrawer;

/**
 * 收藏和点过的歌的一行（SingerSongItemView 及其子类）的控件
 */
public final class SingerItemHolder {
	public ItemDrawer drawer;
	public TextView songNameView;// 歌曲名
	public TextView songNameText;
	public ImageView[] difficultyIcons = new ImageView[5];
	public TextView singerView;// 歌手
	public TextView levelTag;// 歌曲等级
	public TextView deleteHistoryButton;// 删除历史
	public TextView favorButton, deleteButton, orderButton;
	public View divider;// 分隔线
	public TextView badgeView;// 歌曲角标
	public TextView extraLabel;// 歌曲标签
	public ImageView expandIcon;// 展开/收缩图标
	public View contentView, extraView, favoriteButton, historyButton, historyDivider, downloadButton;
	public View progressLayout;// 下载进度
	public TextView progressText;
}
