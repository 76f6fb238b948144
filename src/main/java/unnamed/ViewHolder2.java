/*
 * Holds one friend_item row's child views, found once in createHolder and filled on each bindView.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;

final class ViewHolder2 {
	CircleImageView avatar;
	ImageView genderIcon;
	TextView nameView, birthdayView,ageView;
	Button actionButton;
	ViewHolder2() {
	}
}
