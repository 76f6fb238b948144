/*
 * Holds the child views of one song row so adapters look each one up once and reuse them through
 * the view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.ItemDrawer;

public final class SongItemHolder {
	public ItemDrawer drawer;
	public TextView songNameView;// 歌曲名
	/**
	 * Five slots, one per difficulty star; the row adapters loop over exactly five indices.
	 */
	public ImageView[] difficultyIcons = new ImageView[5];
	public TextView singerView;// 歌手
	public TextView levelTag;// 歌曲等级
	public TextView favorButton, actionButton, orderButton;
	public View divider;// 分隔线
	public TextView badgeView;// 歌曲角标
	public TextView extraLabel;// 歌曲标签
	public ImageView expandIcon;// 展开/收缩图标
	/** 线上点歌的行：歌名和收藏键是上面的另一个名字，另有演唱记录、下载键和下载进度 */
	public TextView songNameText;
	public TextView favoriteButton;
	public View extraView, historyButton, historyDivider, downloadButton;
	public View progressLayout;// 下载进度
	public TextView progressText;
}
