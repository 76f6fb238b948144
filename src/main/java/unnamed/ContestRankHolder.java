/*
 * Plain holder for the child views of one contest-rank row, filled once by
 * ContestRankItem.createHolder and reused on every bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;

final class ContestRankHolder
{
    TextView nameText;
    ImageView sexIcon;
    TextView scoreIntText;
    TextView scoreDecimalText;
    TextView badgeText;
    CircleImageView avatar;
    TextView songNameText;
    TextView birthdayText;
    TextView rankText;
}
