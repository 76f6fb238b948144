/*
 * Describes one row of a friend list. It inflates the friend_item layout, caches its child views
 * in a ViewHolder2, and fills them from personInfo on each bind. Binding also records the holder
 * in currentHolder and attaches a FollowButtonListener, so the follow flow can match clicks
 * against that holder. The flow reads and updates this item's loadingDialog and personInfo.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.CircleImageView;

import java.util.Date;

public class FriendItem2 extends BaseListItem {
	public KtvPersosnInfo personInfo;
	/**
	 * Holder from the latest bindView call, which stays null until the row is first bound.
	 */
	ViewHolder2 currentHolder = null;
	final LoadingDialog2 loadingDialog;
	@Override
	public final Object createHolder(View view) {
		ViewHolder2 holder = new ViewHolder2();
		holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
		holder.nameView = ((TextView) view.findViewById(R.id.name));
		holder.genderIcon = ((ImageView) view.findViewById(R.id.ivSex));
		holder.birthdayView = ((TextView) view.findViewById(R.id.birthday));
		holder.ageView = ((TextView) view.findViewById(R.id.age));
		holder.actionButton = ((Button) view
				.findViewById(R.id.action_button));
		return holder;
	}

	@Override
	public final View createView(Context ctx, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService("layout_inflater");
		// The layout is inflated with a null parent, so the row is not attached to any view group
		// here.
		return inflater.inflate(R.layout.friend_item, null);
	}

	@Override
	public final void bindView(View view, Object data, int position,
			ViewGroup parent) {
		ViewHolder2 holder = (ViewHolder2) data;
		currentHolder = holder;
		holder.actionButton
				.setOnClickListener(new FollowButtonListener(this));
		holder.nameView.setText(this.personInfo.username);
		// A sex value of 0 selects one gender icon, and any other value selects the other.
		if (this.personInfo.sex == 0)
			holder.genderIcon.setImageResource(0x7f02038d);
		else
			holder.genderIcon.setImageResource(0x7f02016d);
		// The birthday is in seconds, and multiplying by 1000L gives the milliseconds that Date
		// expects as a long. birthdayView shows the computed age and ageView the constellation. A
		// value of zero or less counts as unknown.
		if (this.personInfo.birthday > 0) {
			holder.birthdayView.setText((new StringBuilder()).append(
					AppUtils.getAge(new Date(personInfo.birthday * 1000L)))
					.toString());
			holder.ageView
					.setText(AppUtils.getConstellation(AppUtils
							.formatDate(personInfo.birthday * 1000L)));
			holder.ageView.setVisibility(View.VISIBLE);
		} else {

			holder.birthdayView.setText(R.string.unknow);
			// ageView is hidden here; the branch above makes it visible again when a recycled view
			// is bound to a row with a birthday.
			holder.ageView.setVisibility(View.GONE);
		}
		ImageCacheManager.getInstance().displayImage(this.personInfo.avatar,
				holder.avatar, R.drawable.bg_def_face);
		// The button text and colour follow the relation type: BOTH, FOLLOW, or anything else
		// (null included), which is treated as not followed.
		if ("BOTH".equals(this.personInfo.type)) {
			holder.actionButton.setText(R.string.both_follown);
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.gray0));
		} else if ("FOLLOW".equals(this.personInfo.type)) {
			holder.actionButton.setText(R.string.cancel_follow);
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.light_gray));
		} else {
			holder.actionButton.setText(R.string.add_follow);
			holder.actionButton.setTextColor(context.getResources().getColor(
					R.color.tv_white));
		}
		// The row for the logged-in user hides the follow button, so no one can follow themselves.
		if (this.personInfo.uid == UserSession.currentUser.uid)
			holder.actionButton.setVisibility(View.GONE);
		else
			holder.actionButton.setVisibility(View.VISIBLE);
	}

	public FriendItem2(ItemAdapter<FriendItem2> adapter,
			KtvPersosnInfo personInfo, Context context) {
		super(adapter, context);
		this.personInfo = personInfo;
		loadingDialog = new LoadingDialog2(context);
		loadingDialog.setMessage(context.getString(R.string.loading));
	}
}
