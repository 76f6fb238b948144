package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.ItemDrawer;

public final class SongItemHolder {
	public ItemDrawer drawer;
	public TextView songNameView;// 歌曲名
	public ImageView[] difficultyIcons = new ImageView[5];
	public TextView singerView;// 歌手
	public TextView levelTag;// 歌曲等级
	public TextView favorButton, actionButton, orderButton;
	public View divider;// 分隔线
	public TextView badgeView;// 歌曲角标
	public TextView extraLabel;// 歌曲标签
	public ImageView expandIcon;// 展开/收缩图标
}
