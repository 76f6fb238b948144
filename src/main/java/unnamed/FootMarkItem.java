/*
 * One row in a user's footprint list. createView inflates the layout, and createHolder caches five
 * views. bindView fills them from footMark: KTV name and picture, visit date, experience gained,
 * and photo count, hiding the count when it is zero. Tapping the count opens this visit's photos,
 * using the given uid and the footprint's room-open log id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.usr.data.FootMark;
import com.iflytek.usr.ui.UserPicActivity;
import com.torbevo.kalaok.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 足迹的一行：KTV、日期、得到的经验和这次拍的照片数；点照片看这次的照片
 */
public final class FootMarkItem extends BaseListItem<FootMarkItem.Holder> implements View.OnClickListener {
	public FootMark footMark;
	private int uid;

	public FootMarkItem(Context context, FootMark footMark, int uid) {
		super(context);
		this.footMark = footMark;
		this.uid = uid;
	}

	/**
	 * Holds the row's views so bindView does not look them up again.
	 */
	static final class Holder {
		ImageView picView;
		TextView ktvNameView;
		TextView dateView;
		TextView expView;
		TextView photosView;
	}

	@Override
	public final View createView(Context context, ViewGroup viewGroup) {
		return LayoutInflater.from(context).inflate(R.layout.fragment_foot_mark_item, null);
	}

	@Override
	public final Holder createHolder(View view) {
		Holder holder = new Holder();
		holder.picView = (ImageView) view.findViewById(R.id.pic_view);
		holder.ktvNameView = (TextView) view.findViewById(R.id.activity_ktv_name);
		holder.dateView = (TextView) view.findViewById(R.id.date_view);
		holder.expView = (TextView) view.findViewById(R.id.foot_mark_exp);
		holder.photosView = (TextView) view.findViewById(R.id.foot_mark_photos);
		return holder;
	}

	@Override
	public final void bindView(View view, Holder holder, int position, ViewGroup viewGroup) {
		holder.ktvNameView.setText(footMark.getKtvName());
		// 日期按秒保存
		holder.dateView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(footMark.getDate() * 1000L)));
		holder.expView.setText(context.getString(R.string.foot_mark_exp, footMark.getExp()));
		// A null photo list counts as zero photos.
		int photos = footMark.getPhotoList() == null ? 0 : footMark.getPhotoList().size();
		holder.photosView.setText(context.getString(R.string.foot_mark_photos, photos));
		// With zero photos the count is hidden, so there is nothing to tap.
		holder.photosView.setVisibility(photos == 0 ? View.GONE : View.VISIBLE);
		holder.photosView.setOnClickListener(this);
		ImageCacheManager.getInstance().displayImage(footMark.getKtvPic(), holder.picView, R.drawable.ktv_info_select);
	}

	@Override
	public void onClick(View v) {
		UserPicActivity.startForRoomLog(context, uid, footMark.getRoomOpenLogId());
	}
}
