/*
 * Holds a member row's rounded avatar image and title text views.
 */
package unnamed;

import android.widget.TextView;

import com.iflytek.ui.fragment.beingbroadcast.main.outter.RoundCornerImageView;

final class MemberItemViewHolder {
	RoundCornerImageView avatar;
	TextView title;
}
