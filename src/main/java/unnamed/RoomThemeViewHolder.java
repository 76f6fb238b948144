/*
 * Caches the four views of a theme row so binding avoids repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class RoomThemeViewHolder {
    TextView kCoinText;
    TextView nameText;
    ImageView selectedIcon;
    ImageView themeImage;
}
