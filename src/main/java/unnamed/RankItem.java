/*
 * List row built from either rank entity. Both constructors copy uid, rank and username and format
 * the detail text once from string resources. bindView then only sets three TextViews through the
 * Holder, which is looked up once per view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.onlinektv.rank.DayRankEntity;
import com.iflytek.onlinektv.rank.MonthRankEntity;

/**
 * 线上排行榜的一行：日榜是名次、演唱者、歌名和分数，月榜是名次、用户和演唱歌曲数
 */
public final class RankItem extends BaseListItem<RankItem.Holder> {
	/**
	 * The only field readable outside the row, copied from the entity's uid.
	 */
	public int userId;
	private int rank;
	private String name;
	private String detail;

	public RankItem(Context context, DayRankEntity entity) {
		super(context);
		userId = entity.uid;
		rank = entity.rank;
		name = entity.username;
		// Formatting the detail here, rather than in bindView, builds the text once per row
		// instead of on every rebind.
		detail = context.getString(R.string.online_day_rank_detail, entity.songName, entity.score);
	}

	public RankItem(Context context, MonthRankEntity entity) {
		super(context);
		userId = entity.uid;
		rank = entity.rank;
		name = entity.username;
		detail = context.getString(R.string.online_month_rank_detail, entity.singCount);
	}

	@Override
	public View createView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.online_rank_item, parent, false);
	}

	@Override
	public Holder createHolder(View view) {
		Holder holder = new Holder();
		holder.rank = (TextView) view.findViewById(R.id.tv_rank);
		holder.name = (TextView) view.findViewById(R.id.tv_user_name);
		holder.detail = (TextView) view.findViewById(R.id.tv_rank_detail);
		return holder;
	}

	@Override
	public void bindView(View view, Holder holder, int position, ViewGroup parent) {
		// rank is an int, so it is converted to text first; passed directly, setText would read it
		// as a string resource id.
		holder.rank.setText(String.valueOf(rank));
		holder.name.setText(name);
		holder.detail.setText(detail);
	}

	static final class Holder {
		TextView rank;
		TextView name;
		TextView detail;
	}
}
