/*
 * Holds the child views of one PK room row; PkRoomListItem.createHolder fills it once and every
 * bindView reuses it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView2;

final class PkRoomViewHolder
{
  Button actionButton;
  CircleImageView2 avatarView;
  TextView cityView;
  ImageView genderIcon;
  TextView nameView;
  View stateView;
  TextView statusView;
  TextView userView;
  TextView winCountView;
  TextView singerView;
}
