/*
 * Holds one song row's views; difficultyStars has five slots filled from the layout, and
 * favoriteContainer is the view that getView repositions per mode.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;

final class SongViewHolder {
	TextView titleText;
	TextView singerText;
	ImageView actionButton;
	CircleImageView avatar;
	TextView userNameText;
	TextView indexText;
	View divider;
	ImageView[] difficultyStars = new ImageView[5];
	TextView scoreLabel;
	View favoriteContainer;
}
