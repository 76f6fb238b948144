/*
 * The constructor keeps nothing from its adapter argument, and all view fields start out null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one template row.
 */
final class MvTemplateViewHolder
{
  ImageView coverImage;
  ImageView useButton;
  ImageView lockIcon;
  LinearLayout itemLayout;
  TextView nameText;
  TextView countText;
  TextView coinText;
  
  MvTemplateViewHolder(MvTemplateAdapter adapter) {}
}
