/*
 * Caches the four views of one KTV list row; neither constructor stores anything, so
 * KtvListItemView assigns each field after inflating.
 */
package unnamed;

import android.widget.TextView;

import com.torbevo.kalaok.views.CircleImageView;
import com.torbevo.kalaok.widget.CircleCornerImageView;

final class KtvListItemViewHolder
{
    public CircleImageView logoView;
    public CircleCornerImageView picView;
    public TextView nameView;
    public TextView countView;

    private KtvListItemViewHolder(KtvListItemView view)
    {

    }

    KtvListItemViewHolder(KtvListItemView view, byte b)
    {
        this(view);
    }
}
