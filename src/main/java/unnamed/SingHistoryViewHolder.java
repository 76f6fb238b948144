/*
 * Holds one history row's views. The left and right containers, the two sex icons and the two name
 * texts serve the two layouts the adapter switches between.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;

final class SingHistoryViewHolder {
	TextView rankBadge;
	TextView dateText;
	TextView timeText;
	TextView topNameText;
	TextView bottomNameText;
	CircleImageView avatar;
	View leftSexIcon;
	ImageView rightSexIcon;
	TextView scoreText;
	TextView scoreUnitText;
	TextView merchantText;
	View leftContainer;
	View rightContainer;
}
