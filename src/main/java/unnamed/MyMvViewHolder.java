/*
 * Caches one MyMvItemAdapter row's views, filled once in createHolder and reused by bindView.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MyMvViewHolder
{
  ImageView coverImage;
  TextView nameText;
  Button orderButton;
  Button queueButton;
  TextView singerText;
}
