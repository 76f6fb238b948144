/*
 * Holds the views of one challenge song row so list code can reach them without looking them up
 * again. All fields are public and nothing in this class sets them.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;

final class ChallengeViewHolder {
	public Button actionButton;
	public TextView subtitleText;
	public TextView songName;
	public View bottomBar;
	public TextView hintText;
	public View progressLayout;
	public TextView countText;
	public CircleImageView ownerAvatar;
	public CircleImageView avatar;
	public TextView ownerName;
	public ImageView genderIcon;
	public TextView extraText;
	public TextView statusText;
	public View rowLayout;
	public TextView titleText;
	public TextView timeText;
	public TextView singerName;

	/**
	 * The row argument is accepted but not stored.
	 */
	ChallengeViewHolder(SongListItem songlistitem) {
	}
}
