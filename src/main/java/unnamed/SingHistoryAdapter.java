/*
 * Binds one singing record from historyInfo into a row that has two layouts. The user's own list
 * shows the rank badge, age and left sex icon with the right info block, while other lists show
 * the time and the left block. The rank badge uses a special image for first place and grows for
 * ranks above 99. Taps on the avatar or merchant open the user or venue page through onClick,
 * which compares against the holder stored by getView.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.KtvDetailActivity;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.entitys.SingHistoryListInfo;
import com.torbevo.kalaok.views.CircleImageView;

import java.util.Date;

public final class SingHistoryAdapter extends AbstractListAdapter implements
		android.view.View.OnClickListener {
	private Context context;
	/**
	 * Kept after getView so onClick can tell which view was tapped; it holds the holder of the
	 * most recently bound row.
	 */
	private SingHistoryViewHolder holder = null;
	public SingHistoryListInfo historyInfo;
	private boolean isSelfList;
	/**
	 * Badge size read from the layout each time a new row is inflated; used to restore the size
	 * for ranks up to 99.
	 */
	private int defaultBadgeWidth;
	private int defaultBadgeHeight;

	public SingHistoryAdapter(Context context, boolean isSelfList) {
		super(context);
		this.context = context;
		this.isSelfList = isSelfList;
	}

	@Override
	public final View getView(View convertView, int groupPosition) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ktv_item_history, null);
			holder = new SingHistoryViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.ageText);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
			holder.topNameText = (TextView) convertView.findViewById(R.id.nameText);
			holder.bottomNameText = (TextView) convertView.findViewById(R.id.right_nameText);
			holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
			holder.scoreText = (TextView) convertView.findViewById(R.id.score);
			holder.scoreUnitText = (TextView) convertView.findViewById(R.id.scoreUnitText);
			holder.rankBadge = (TextView) convertView.findViewById(R.id.rankBadge);
			// Read before any resizing below, so these are the layout's own sizes.
			defaultBadgeWidth = holder.rankBadge.getLayoutParams().width;
			defaultBadgeHeight = holder.rankBadge.getLayoutParams().height;
			holder.merchantText = (TextView) convertView.findViewById(R.id.signText);
			holder.leftSexIcon = convertView.findViewById(R.id.ktv_self_male);
			holder.rightSexIcon = (ImageView) convertView.findViewById(R.id.ktv_friend_male);
			holder.leftContainer = convertView.findViewById(R.id.ktv_history_info);
			holder.rightContainer = convertView.findViewById(R.id.ktv_friend_history_info);
			convertView.setTag(holder);
		} else {
			holder = (SingHistoryViewHolder) convertView.getTag();
		}
		// The time is set in both modes, though the own-list mode hides it.
		holder.timeText.setText(historyInfo.formatTime());
		if(isSelfList){
			holder.rankBadge.setVisibility(View.VISIBLE);
			holder.timeText.setVisibility(View.GONE);
			holder.leftSexIcon.setVisibility(View.VISIBLE);
			holder.dateText.setVisibility(View.VISIBLE);
			holder.leftContainer.setVisibility(View.GONE);
			holder.rightContainer.setVisibility(View.VISIBLE);
		}else{
			holder.leftContainer.setVisibility(View.VISIBLE);
			holder.rightContainer.setVisibility(View.GONE);
			holder.rankBadge.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.VISIBLE);
			holder.leftSexIcon.setVisibility(View.GONE);
			holder.dateText.setVisibility(View.GONE);
		}

		// First place shows only the rank-1 image, with no number.
		if(historyInfo.rank == 1){
			holder.rankBadge.setText("");
			holder.rankBadge.setBackgroundResource(R.drawable.ktv_icon_rank1);
		}else{
			holder.rankBadge.setText(""+historyInfo.rank);
			holder.rankBadge.setBackgroundResource(R.drawable.ktv_icon_rank);
		}
		
		// Ranks above 99 size the badge to the text width plus 5 px, as a square. Smaller ranks
		// get the layout's default size back.
		if(historyInfo.rank > 99){
			TextPaint p = new TextPaint();
			p.setTextSize(context.getResources().getDimension(R.dimen.rank_badge_text_size));
			float w = p.measureText(String.valueOf(historyInfo.rank));
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rankBadge.getLayoutParams();  
			// E.g. if "100" measures 30.4 px, the badge becomes 35 by 35.
			layoutParams.width = (int)w + 5;
			layoutParams.height = (int)w + 5;
			holder.rankBadge.setLayoutParams(layoutParams);
		}else{
			// Needed because a reused row may still carry an enlarged badge from an earlier rank
			// above 99.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rankBadge.getLayoutParams();
			layoutParams.width = defaultBadgeWidth;
			layoutParams.height = defaultBadgeHeight;
			holder.rankBadge.setLayoutParams(layoutParams);
		}

		holder.topNameText.setText(historyInfo.username);
		holder.bottomNameText.setText(historyInfo.username);
		// Sex 0 sets the male image on both icons; any other value sets the female image.
		if(historyInfo.sex == 0){
			holder.leftSexIcon.setBackgroundResource(R.drawable.ktv_male);
			holder.rightSexIcon.setBackgroundResource(R.drawable.ktv_male);
		}else{
			holder.leftSexIcon.setBackgroundResource(R.drawable.ktv_female);
			holder.rightSexIcon.setBackgroundResource(R.drawable.ktv_female);
		}

		if(AppUtils2.isNotEmpty(historyInfo.score)){
			// Only the first element returned by splitScore is shown, followed by the points
			// label; an empty score clears both texts.
			String[] parts = ToastUtil.splitScore(historyInfo.score);
			holder.scoreText.setText(parts[0]);
			holder.scoreUnitText.setText(context.getString(R.string.ktv_point));
		}else{
			holder.scoreText.setText("");
			holder.scoreUnitText.setText("");
		}
		holder.merchantText.setText(AppUtils2.isNotEmpty(historyInfo.merchant) ? historyInfo.merchant : "");
		String ageText = null;
		// Birthday is in seconds and is scaled to milliseconds for Date; the long multiplier keeps
		// the product from overflowing int. A value of 0 or less leaves ageText null, so the
		// unknown-age text is shown.
		if(historyInfo.birthday > 0){
			int age = AppUtils.getAge(new Date(historyInfo.birthday * 1000L));
			ageText = ""+age;
		}
		if(AppUtils2.isNotEmpty(ageText)){
			holder.dateText.setText(ageText);
		}else{
			holder.dateText.setText(R.string.age_unknow);
		}
		
		if(AppUtils2.isNotEmpty(historyInfo.avatar)){
			ImageCacheManager cacher = ImageCacheManager.getInstance();
			cacher.displayImage(historyInfo.avatar, holder.avatar, R.drawable.ktv_person_auther_launcher_icon);
		}else{
			// Without an avatar URL the default icon is set directly, replacing any picture left
			// from a reused row.
			holder.avatar.setImageResource(R.drawable.ktv_person_auther_launcher_icon);
		}
		
		// This adapter listens to both views and is set again on every bind.
		holder.avatar.setOnClickListener(this);
		holder.merchantText.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (v == holder.avatar) {
			KtvUserInfoActivity.start(context, historyInfo.uid, historyInfo.username);
		} else if (v == holder.merchantText) {
			KtvDetailActivity.start(context, historyInfo.ktvId,
					historyInfo.merchant);
		}
	}
}
