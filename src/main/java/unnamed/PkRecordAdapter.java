/*
 * Renders one PK record as a list row: createView inflates the row layout, createHolder caches its
 * views in a PkRecordViewHolder, and bindView fills them from the record. The row is oriented
 * around the signed-in user: if that user is the record's challenger, the challenger goes in the
 * creator slots and the creator in the challenger slots; otherwise each user takes their own
 * slots. Avatar taps open the tapped user's profile, started from the activity kept here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.fightsong.record.FightSongReocrdStructure;
import com.iflytek.fightsong.record.PKUserInfo;
import com.torbevo.kalaok.views.CircleImageView;

public final class PkRecordAdapter extends BaseListItem {

	/**
	 * Package-visible so the click listeners can start the profile screen from it; also used for
	 * dp-to-pixel conversion of the icon padding.
	 */
	Activity activity;
	
	
	public PkRecordAdapter(Activity context,
			FightSongReocrdStructure vManagementKLClub) {
		this.structure = vManagementKLClub;
		activity = context;
	}

	@Override
	public final View createView(Context context, ViewGroup parent) {
		// Inflated with no parent, so the root's layout params are not resolved against the list
		// at this point.
		View view = LayoutInflater.from(context).inflate(R.layout.fight_song_reocrd_item_layout, null);
		return view;
	}

	@Override
	public final Object createHolder(View layout) {
		
		// Looks up the child views once, so bindView can reuse them each time the row is rebound.
		PkRecordViewHolder holder = new PkRecordViewHolder(this);
		holder.creatorAvatar = (CircleImageView) layout
				.findViewById(R.id.im_creator_avatar);
		holder.challengerAvatar = (CircleImageView) layout
				.findViewById(R.id.im_challenger_avatar);

		holder.creatorName = (TextView) layout.findViewById(R.id.tv_creator_name);
		holder.creatorCity = (TextView) layout.findViewById(R.id.tv_creator_address);

		holder.challengerCity = (TextView) layout.findViewById(R.id.tv_challenger_address);
		holder.challengerName = (TextView) layout.findViewById(R.id.tv_challenger_name);
		holder.resultView = (TextView) layout.findViewById(R.id.tv_competition_results);
		holder.songView = (TextView) layout.findViewById(R.id.tv_name_song);
		
		return holder;
	}

	@Override
	public final void bindView(View view, Object holder, int i, ViewGroup parent) {
		
		PkRecordViewHolder mHolder = (PkRecordViewHolder) holder;
		// When the signed-in user is the challenger, the users swap slots so that user is shown in
		// the creator slot.
		boolean rightSide = false;
		if (UserSession.user.uid == structure.getChallenger().getUserId())
			rightSide = true;
		
		mHolder.songView.setText(structure.getSongName());
		if (rightSide) {
			bindUsers(mHolder, structure.getChallenger(), structure.getCreator());
		} else {
			bindUsers(mHolder, structure.getCreator(), structure.getChallenger());
		}
	}

	/**
	 * Fills both slots: the first user goes into the creator views and the second into the
	 * challenger views. The result label reflects only the first user, showing the win text and
	 * background when that user's id equals the record's winner and the loss text otherwise.
	 * Example: first user id 42 with winner 42 shows 胜; with winner 7 it shows 负.
	 */
	@SuppressWarnings("deprecation")
	private void bindUsers(PkRecordViewHolder holder,
			PKUserInfo creator, PKUserInfo challenger) {
		// New listeners are set on every bind, so a reused row opens the profile of the record it
		// now shows, not the previous one.
		holder.creatorAvatar.setOnClickListener(new PkRecordCreatorClickListener(this, creator));
		holder.challengerAvatar.setOnClickListener(new PkRecordChallengerClickListener(this, challenger));
		if (creator.getUserId() == structure.getWinner()) {
			holder.resultView.setText("胜");
			holder.resultView.setBackgroundResource(R.drawable.pk_result_win_bg);
		} else {
			holder.resultView.setText("负");
			holder.resultView.setBackgroundResource(R.drawable.pk_result_lost_bg);
		}
		
		// City and KTV name are joined with no separator.
		holder.creatorCity.setText(creator.getCity() + creator.getKtvName());
		// Sex "0" picks one icon and any other value picks the other. setBounds is needed because
		// setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the drawable's own
		// bounds; the icon sits left of the name with 5 dp padding.
		if (creator.getSex().equals("0")) {
			Drawable gradeImg = context.getResources().getDrawable(R.drawable.res_7f02038d);
			gradeImg.setBounds(0, 0, gradeImg.getMinimumWidth(), gradeImg.getMinimumHeight());
			holder.creatorName.setCompoundDrawables(gradeImg, null, null, null);
			holder.creatorName.setCompoundDrawablePadding(AppUtils2.dpToPx(activity, 5.0F));
		} else {
			Drawable gradeImg = context.getResources().getDrawable(R.drawable.res_7f02016d);
			gradeImg.setBounds(0, 0, gradeImg.getMinimumWidth(), gradeImg.getMinimumHeight());
			holder.creatorName.setCompoundDrawables(gradeImg, null, null, null);
			holder.creatorName.setCompoundDrawablePadding(AppUtils2.dpToPx(activity, 5.0F));
		}
		holder.creatorName.setText(creator.getUsername());
		// Loads the avatar through the shared image cache, with the default avatar as the
		// placeholder resource.
		ImageCacheManager.getInstance().displayImage(creator.getAvatar(), holder.creatorAvatar, R.drawable.default_avatar);

		holder.challengerCity.setText(challenger.getCity() + challenger.getKtvName());
		if (challenger.getSex().equals("0")) {
			Drawable gradeImg = context.getResources().getDrawable(R.drawable.res_7f02038d);
			gradeImg.setBounds(0, 0, gradeImg.getMinimumWidth(), gradeImg.getMinimumHeight());
			// Here the icon goes on the right of the challenger name, mirroring the creator side.
			holder.challengerName.setCompoundDrawables(null, null, gradeImg, null);
			holder.challengerName.setCompoundDrawablePadding(AppUtils2.dpToPx(activity, 5.0F));
		} else {
			Drawable gradeImg = context.getResources().getDrawable(R.drawable.res_7f02016d);
			gradeImg.setBounds(0, 0, gradeImg.getMinimumWidth(), gradeImg.getMinimumHeight());
			holder.challengerName.setCompoundDrawables(null, null, gradeImg, null);
			holder.challengerName.setCompoundDrawablePadding(AppUtils2.dpToPx(activity, 5.0F));
		}
		holder.challengerName.setText(challenger.getUsername());
		ImageCacheManager.getInstance().displayImage(challenger.getAvatar(), holder.challengerAvatar, R.drawable.default_avatar);
	}

	/**
	 * The record this row shows; it is set once in the constructor.
	 */
	private FightSongReocrdStructure structure;
}
