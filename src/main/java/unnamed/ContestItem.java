package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.data.action.ContestListEntity;
import com.torbevo.kalaok.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全民联赛列表的一行：赛名、KTV、时间和参赛人数
 */
public final class ContestItem extends BaseListItem<ContestItem.Holder> {
	public ContestListEntity entity;

	public ContestItem(Context context, ContestListEntity entity) {
		super(context);
		this.entity = entity;
	}

	static final class Holder {
		TextView titleText;
		TextView ktvNameText;
		TextView timeText;
		TextView countText;
	}

	@Override
	public final View createView(Context context, ViewGroup viewGroup) {
		return LayoutInflater.from(context).inflate(R.layout.ktv_contest_item, null);
	}

	@Override
	public final Holder createHolder(View view) {
		Holder holder = new Holder();
		holder.titleText = (TextView) view.findViewById(R.id.contest_title);
		holder.ktvNameText = (TextView) view.findViewById(R.id.activity_ktv_name);
		holder.timeText = (TextView) view.findViewById(R.id.contest_time);
		holder.countText = (TextView) view.findViewById(R.id.contest_count);
		return holder;
	}

	@Override
	public final void bindView(View view, Holder holder, int position, ViewGroup viewGroup) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		holder.titleText.setText(entity.title);
		holder.ktvNameText.setText(entity.ktvName);
		holder.timeText.setText(format.format(new Date(entity.beginTime * 1000L)) + " ~ "
				+ format.format(new Date(entity.endTime * 1000L)));
		holder.countText.setText(context.getString(R.string.contest_attend_count, entity.attendCount));
	}
}
