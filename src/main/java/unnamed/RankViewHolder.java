/*
 * Caches one ranking row's child views; the adapter passed to the constructor is not stored.
 */
package unnamed;

import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView2;

final class RankViewHolder
{
  CircleImageView2 avatarView;
  TextView fullWinCountView;
  TextView lostCountView;
  TextView nameView;
  TextView winCountView;

  RankViewHolder(PkSongRankAdapter adapter)
  {
  }
}
