/*
 * Holds the views of one user row, so a recycled row can be filled again without looking its views
 * up a second time.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;
import com.torbevo.kalaok.views.ItemDrawer;

// View holder for a list item
final class ViewHolder {
    ItemDrawer itemDrawer;
    CircleImageView avatar;
    TextView nameView;
    TextView ageView;
    TextView sexView;
    TextView cityView;
    TextView signView;
    TextView followView;
    ImageView iconView;
}
