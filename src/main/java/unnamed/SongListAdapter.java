/*
 * Binds one song from songInfo into a list row and handles touches on its avatar and play button.
 * Mode 0 shows a two-digit index with a special background on the first row and the uploader's
 * avatar and name unless uid is 1; only songType 2 shows the play button. Mode 1 hides the index,
 * avatar and play button and shows the score label only on the current user's own songs. onTouch
 * swaps the play button image on press and release and opens screens on release.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.ui.custommv.CustomMVMainActivity;
import com.torbevo.kalaok.activitys.KtvUserInfoActivity;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.views.CircleImageView;

public final class SongListAdapter extends AbstractListAdapter implements
		View.OnTouchListener {
	/**
	 * Highlight color for the first row's title in mode 0; the constructor replaces the white
	 * default with a color parsed from a hex string.
	 */
	private int titleColor = 0xFFFFFFFF;
	/**
	 * Only the most recently bound row's holder is kept.
	 */
	private SongViewHolder holder = null;
	private Activity activity;
	public SingerTextInfo songInfo;
	/**
	 * Chooses the layout rules in getView; values other than 0 and 1 leave mode-specific views as
	 * inflated or as a reused row left them.
	 */
	private int mode;

	public SongListAdapter(Activity activity, int mode) {
		super(activity);
		this.activity = activity;
		this.mode = mode;
		titleColor = Color.parseColor("#3dc65d");
		activity.getString(R.string.song_duration_unknown);
	}

	@Override
	public final View getView(View convertView, int groupPosition) {
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.ktv_item_tgl_song, null);
			holder = new SongViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.songTitleText);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.songUserAvatar);
			holder.divider = (View) convertView.findViewById(R.id.divider);
			holder.indexText = (TextView) convertView
					.findViewById(R.id.indexText);
			holder.singerText = (TextView) convertView
					.findViewById(R.id.singerText);
			holder.userNameText = (TextView) convertView
					.findViewById(R.id.userNameText);
			holder.difficultyStars[0] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_1);
			holder.difficultyStars[1] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_2);
			holder.difficultyStars[2] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_3);
			holder.difficultyStars[3] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_4);
			holder.difficultyStars[4] = (ImageView) convertView
					.findViewById(R.id.difficulty_star_5);
			holder.scoreLabel = (TextView) convertView
					.findViewById(R.id.scoreRankFlag);
			holder.actionButton = (ImageView) convertView
					.findViewById(R.id.actionButton);
			holder.favoriteContainer = (View) convertView
					.findViewById(R.id.favoriteContainer);
			convertView.setTag(holder);
		} else {
			holder = (SongViewHolder) convertView.getTag();
		}
		// Positions are shown from 1 with two digits, e.g. position 0 gives "01" and position 9
		// gives "10".
		int index = groupPosition + 1;
		if (index < 10) {
			holder.indexText.setText("0" + index);
		} else {
			holder.indexText.setText("" + index);
		}
		holder.titleText.setText(songInfo.songName);
		// A nonzero difficulty adds " / " after the singer, separating it from the stars that
		// follow.
		if (songInfo.difficulty != 0) {
			if (AppUtils2.isNotEmpty(songInfo.singer)) {
				holder.singerText.setText(songInfo.singer + " / ");
			} else {
				holder.singerText.setText(context
						.getString(R.string.unknow_singer) + " / ");
			}
		} else {
			if (AppUtils2.isNotEmpty(songInfo.singer)) {
				holder.singerText.setText(songInfo.singer);
			} else {
				holder.singerText.setText(R.string.unknow_singer);
			}
		}

		// E.g. difficulty 2 shows stars 0 and 1 and hides the other three.
		for (int i = 0; i < 5; i++) {
			int visible = i < songInfo.difficulty ? View.VISIBLE : View.GONE;
			holder.difficultyStars[i].setVisibility(visible);
		}

		if (songInfo.userName != null) {
			holder.userNameText.setText(songInfo.userName);
		}
		// Touches on both views go to onTouch; the play image is reset here in case a reused row
		// still shows the pressed image.
		holder.avatar.setClickable(true);
		holder.avatar.setOnTouchListener(this);
		holder.actionButton.setClickable(true);
		holder.actionButton.setOnTouchListener(this);
		holder.actionButton.setImageResource(R.drawable.ktv_icon_mv_play_btn);
		if (mode == 0) {
			holder.scoreLabel.setVisibility(View.GONE);
			// Only songType 2 shows the play button. The favorite container is placed right of the
			// button or, without it, right of the index; addRule edits the existing layout params.
			if (((SingerTextInfo) songInfo).songType == 2) {
				holder.actionButton.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.favoriteContainer
						.getLayoutParams();
				layoutParams
						.addRule(RelativeLayout.RIGHT_OF, R.id.actionButton);
				holder.favoriteContainer.setLayoutParams(layoutParams);
			} else {
				holder.actionButton.setVisibility(View.GONE);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.favoriteContainer
						.getLayoutParams();
				layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.indexText);
				holder.favoriteContainer.setLayoutParams(layoutParams);
			}
			// A uid of 1 hides the uploader's name and avatar, as does an empty name.
			if (AppUtils2.isNotEmpty(songInfo.userName)
					&& songInfo.uid != 1) {
				holder.userNameText.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.VISIBLE);
				// The default icon is set first, so a reused row does not keep the previous
				// avatar; with no URL it stays.
				holder.avatar
						.setImageResource(R.drawable.ktv_person_auther_launcher_icon);
				if (AppUtils2.isNotEmpty(songInfo.avatar)) {
					ImageCacheManager cacher = ImageCacheManager
							.getInstance();
					cacher.displayImage(songInfo.avatar, holder.avatar,
							R.drawable.ktv_person_auther_launcher_icon);
				}
			} else {
				holder.userNameText.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.GONE);
			}
			// The first row clears its number and shows the rank image with the highlight title
			// color. Other rows clear the background and reset colors, which a reused first row
			// would otherwise keep.
			if (groupPosition == 0) {
				holder.indexText.setText("");
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.icon_rank_no1);
				holder.indexText.setBackgroundDrawable(drawable);
				holder.titleText.setTextColor(titleColor);
			} else {
				holder.indexText.setBackgroundDrawable(null);
				holder.indexText.setTextColor(0xFFFFFFFF);
				holder.titleText.setTextColor(0xFFFFFFFF);
			}
		} else {
			if (1 == mode) {
				holder.userNameText.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				holder.indexText.setVisibility(View.GONE);
				holder.indexText.setTextColor(0xFFFFFFFF);
				holder.titleText.setTextColor(0xFFFFFFFF);
				holder.actionButton.setVisibility(View.GONE);

				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.favoriteContainer
						.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				holder.favoriteContainer.setLayoutParams(layoutParams);
				// In mode 1, UserSession.currentUser must be non-null here.
				if (UserSession.currentUser.uid == songInfo.uid) {
					holder.scoreLabel.setVisibility(View.VISIBLE);
				} else {
					holder.scoreLabel.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Acts only on the view's id. On release, the avatar opens the user page for this adapter's
	 * songInfo and the play button opens the custom MV screen.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.songUserAvatar:
				KtvUserInfoActivity.start(context, songInfo.uid, songInfo.userName);

				break;
			case R.id.actionButton:
				((ImageView) v)
						.setImageResource(R.drawable.ktv_icon_mv_play_btn);
				Intent mvListintent = new Intent(activity,
						CustomMVMainActivity.class);
				activity.startActivity(mvListintent);
				break;
			}
		}
		// The pressed image shows on touch down; release or cancel restores the normal image.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.actionButton:
				((ImageView) v)
						.setImageResource(R.drawable.ktv_icon_mv_play_btn_pressed);
				break;
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_CANCEL
				&& v.getId() == R.id.actionButton) {
			((ImageView) v)
					.setImageResource(R.drawable.ktv_icon_mv_play_btn);
		}
		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}

}
