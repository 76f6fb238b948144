/*
 * Holds the views of one person row so a reused row skips its view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;

final class PersonViewHolder {
	TextView nameText;
	CircleImageView avatar;
	ImageView sexIcon;
	TextView signText;
	TextView locationText;
	TextView ageText;
}
