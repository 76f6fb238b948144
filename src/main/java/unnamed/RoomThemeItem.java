/*
 * List row for one room theme: createView inflates the row layout, and createHolder caches its
 * four child views in a RoomThemeViewHolder. bindView fills them from the theme entity with its
 * image, name and kCoin value, plus a tick shown only when the entity is selected.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.room.data.KtvRoomThemeEntity;

public final class RoomThemeItem extends BaseListItem {
    public KtvRoomThemeEntity themeEntity;

    @Override
    public final void bindView(View view, Object obj, int i, ViewGroup viewGroup) {
        RoomThemeViewHolder roomThemeViewHolder = (RoomThemeViewHolder) obj;
        ImageCacheManager.getInstance().displayImage(this.themeEntity.getRoomThemeImage(), roomThemeViewHolder.themeImage, R.drawable.by);
        roomThemeViewHolder.nameText.setText(this.themeEntity.getRoomThemeName());
        // Converting to a String matters if getkCoin returns an int, since setText(int) would look
        // the value up as a resource id.
        roomThemeViewHolder.kCoinText.setText(String.valueOf(this.themeEntity.getkCoin()));
        // Setting visibility on both branches keeps a view bound earlier to a selected theme from
        // keeping its tick.
        if (this.themeEntity.isSelected()) {
            roomThemeViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            roomThemeViewHolder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final View createView(Context context, ViewGroup viewGroup) {
        // With a null parent, the layout root's layout parameters are not applied at inflation
        // time.
        return LayoutInflater.from(context).inflate(R.layout.ij, null);
    }

    @Override
    public final Object createHolder(View view) {
        RoomThemeViewHolder roomThemeViewHolder = new RoomThemeViewHolder();
        roomThemeViewHolder.selectedIcon =  (ImageView) view.findViewById(R.id.r0);
        roomThemeViewHolder.themeImage = (ImageView) view.findViewById(R.id.r_);
        roomThemeViewHolder.nameText = (TextView) view.findViewById(R.id.bj);
        roomThemeViewHolder.kCoinText = (TextView) view.findViewById(R.id.r1);
        return roomThemeViewHolder;
    }

    public RoomThemeItem(KtvRoomThemeEntity ktvRoomThemeEntity) {
        this.themeEntity = ktvRoomThemeEntity;
    }
}
