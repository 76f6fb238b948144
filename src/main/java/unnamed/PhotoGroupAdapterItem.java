/*
 * List row for one photo group. createView inflates item_photo_group, createHolder caches the
 * title and four thumbnail views in a PhotoGroupViewHolder, and bindView fills them from the
 * group. bindView first resets all four thumbnails, because a reused row would otherwise keep
 * images from an earlier group. It then loads photo URLs into as many slots as imageCount selects.
 * Any exception while binding is caught and printed, leaving the row partly filled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class PhotoGroupAdapterItem extends BaseListItem {
    PhotoGroupItem photoGroup;

    @Override
    public final Object createHolder(View view) {
        PhotoGroupViewHolder holder = new PhotoGroupViewHolder(this);
        holder.titleView = (TextView) view.findViewById(R.id.photoGroupTitle);
        holder.photoView1 = (ImageView) view.findViewById(R.id.photoInGroup1);
        holder.photoView2 = (ImageView) view.findViewById(R.id.photoInGroup2);
        holder.photoView3 = (ImageView) view.findViewById(R.id.photoInGroup3);
        holder.photoView4 = (ImageView) view.findViewById(R.id.photoInGroup4);
        return holder;
    }

    @Override
    public final void bindView(View view, Object holder, int position, ViewGroup parent) {
        PhotoGroupViewHolder viewHolder = (PhotoGroupViewHolder) holder;
        try {
            // The title is the group name, two spaces and the count in brackets: name Camera with
            // imageCount 7 shows Camera  (7).
            viewHolder.titleView.setText(this.photoGroup.getName() + "  (" + this.photoGroup.imageCount + ")");
            int photoCountInGroup = this.photoGroup.imageCount;
            // Every slot is first pointed at a null URL with the default_image_180 fallback, and
            // its bitmap is then cleared, before the real URLs are requested.
            ImageCacheManager.getInstance().displayImage(null, viewHolder.photoView1, R.drawable.default_image_180);
            ImageCacheManager.getInstance().displayImage(null, viewHolder.photoView2, R.drawable.default_image_180);
            ImageCacheManager.getInstance().displayImage(null, viewHolder.photoView3, R.drawable.default_image_180);
            ImageCacheManager.getInstance().displayImage(null, viewHolder.photoView4, R.drawable.default_image_180);
            viewHolder.photoView1.setImageBitmap(null);
            viewHolder.photoView2.setImageBitmap(null);
            viewHolder.photoView3.setImageBitmap(null);
            viewHolder.photoView4.setImageBitmap(null);
            // An imageCount of 0 or 1 fills only the first slot, from photo 0.
            if (photoCountInGroup <= 1) {
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(0)).getUrl(), viewHolder.photoView1, R.drawable.default_image_180);
            } else if (photoCountInGroup > 1 && photoCountInGroup <= 2) {
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(0)).getUrl(), viewHolder.photoView1, R.drawable.default_image_180);
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(1)).getUrl(), viewHolder.photoView2, R.drawable.default_image_180);
            } else if (photoCountInGroup <= 2 || photoCountInGroup > 3) {
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(0)).getUrl(), viewHolder.photoView1, R.drawable.default_image_180);
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(1)).getUrl(), viewHolder.photoView2, R.drawable.default_image_180);
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(2)).getUrl(), viewHolder.photoView3, R.drawable.default_image_180);
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(3)).getUrl(), viewHolder.photoView4, R.drawable.default_image_180);
            } else {
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(0)).getUrl(), viewHolder.photoView1, R.drawable.default_image_180);
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(1)).getUrl(), viewHolder.photoView2, R.drawable.default_image_180);
                ImageCacheManager.getInstance().displayImage(((PhotoInfo2) this.photoGroup.getPhotos().get(2)).getUrl(), viewHolder.photoView3, R.drawable.default_image_180);
            }
        } catch (Exception e) {
            // Slots are chosen by imageCount, not by the size of getPhotos. If the list holds
            // fewer photos, get throws, control lands here, and slots filled before the failure
            // keep their images.
            e.printStackTrace();
        }
    }

    public PhotoGroupAdapterItem(PhotoGroupItem photoGroupItem) {
        this.photoGroup = photoGroupItem;
    }

    @Override
    public final View createView(Context context, ViewGroup parentView) {
        // Inflated without a parent, so the layout parameters on the root of item_photo_group are
        // not applied.
        return LayoutInflater.from(context).inflate(R.layout.item_photo_group, null);
    }
}
