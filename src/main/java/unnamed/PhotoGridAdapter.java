/*
 * Drag-reorderable grid adapter for the MV photo list. getView reuses a PhotoGridHolder from the
 * view's tag, attaches a click listener for the position and shows the upload status. It then
 * picks the cell image in a fixed order: the last cell gets the add-photo icon, then a resource
 * id, a live bitmap, or an image loaded through the cache. moveItem swaps two entries and redraws.
 * The items list is shared with DragAdapter and with click listeners that read its size and
 * maxPhotos.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.kalaok.adapter.DragAdapter;
import com.torbevo.kalaok.adapter.DragMessage;
import com.torbevo.kalaok.entitys.ImgPhotoBean;
import com.torbevo.kalaok.widget.CircleCornerImageView;
import com.torbevo.kalaok.widget.GragGridView;

import java.util.Collections;
import java.util.List;

public final class PhotoGridAdapter extends DragAdapter
{
    /**
     * Holder of the cell being bound; it carries no state from one getView call to the next.
     */
    private PhotoGridHolder holder;
    GragGridView gridView;
    Context context;
    List<DragMessage> items;
    /**
     * Cap checked by PhotoGridItemClickListener before it offers to add a photo.
     */
    int maxPhotos;
    /**
     * Default cell background taken from the first view bound here; it is restored on cells whose
     * flag is not 1.
     */
    private Drawable background;
    
    public PhotoGridAdapter(final Context context, final GragGridView gridView, final List<DragMessage> items) {
        super(context, items);
        this.maxPhotos = 30;
        this.holder = null;
        this.context = context;
        this.gridView = gridView;
        this.items = items;
    }
    
    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.drag_grid_item, (ViewGroup)null);
            this.holder = new PhotoGridHolder(this, (byte)0);
            this.holder.photoView = (CircleCornerImageView)view.findViewById(R.id.drag_grid_item_image);
            this.holder.statusText = (TextView)view.findViewById(R.id.upload_status);
            // 这里的格子不删照片：删除键不显示
            view.findViewById(R.id.drag_grid_item_delete).setVisibility(View.GONE);
            view.setTag((Object)this.holder);
        }
        else {
            this.holder = (PhotoGridHolder)view.getTag();
        }
        // A new listener is attached on every bind, so a recycled view reports its current
        // position.
        this.holder.photoView.setOnClickListener((View.OnClickListener)new PhotoGridItemClickListener(this, position));
        // Every entry, the trailing add-photo one included, must be an ImgPhotoBean or this cast
        // throws.
        final ImgPhotoBean imgPhotoBean = (ImgPhotoBean)this.getItem(position);
        // With no local photo object the status is blanked, so a reused cell drops an earlier
        // status.
        if (imgPhotoBean.mCustomMvPhotoObj == null || imgPhotoBean.mCustomMvPhotoObj.getLocalPhotoObj() == null) {
            this.holder.statusText.setText((CharSequence)"");
        }
        else {
            // Objects.toString turns a null upload status into an empty string.
            this.holder.statusText.setText(java.util.Objects.toString(imgPhotoBean.mCustomMvPhotoObj.getLocalPhotoObj().getUploadStatus(), ""));
        }
        // The last cell is the add-photo button
        if (position == this.items.size() - 1) {
            this.holder.photoView.setImageResource(R.drawable.res_7f02003c);
        }
        else if (imgPhotoBean.photo != 0) {
            this.holder.photoView.setImageResource(imgPhotoBean.photo);
        }
        else if (imgPhotoBean.bitmap == null || imgPhotoBean.bitmap.isRecycled()) {
            // A missing or recycled bitmap falls through to the image cache in the order URI,
            // photo info, local path. With no photo object the cell is cleared. Only the
            // local-path case passes GridImageLoadingListener, which redraws the grid when loading
            // ends.
            if (imgPhotoBean.mCustomMvPhotoObj == null) {
                this.holder.photoView.setImageDrawable(null);
            }
            else if (!StringUtils.isEmpty(imgPhotoBean.mCustomMvPhotoObj.getMvImageUri())) {
                ImageCacheManager.getInstance().displayImage(imgPhotoBean.mCustomMvPhotoObj.getMvImageUri(), this.holder.photoView, R.drawable.default_photo_grid);
            }
            else if (imgPhotoBean.mCustomMvPhotoObj.getPhotoInfo() != null) {
                ImageCacheManager.getInstance().displayImage(imgPhotoBean.mCustomMvPhotoObj.getPhotoInfo().pic, this.holder.photoView, R.drawable.default_photo_grid);
            }
            else if (imgPhotoBean.mCustomMvPhotoObj.getLocalPhotoObj() != null) {
                ImageCacheManager.getInstance().displayImage(imgPhotoBean.mCustomMvPhotoObj.getLocalPhotoObj().getImagePath(), this.holder.photoView, R.drawable.default_photo_grid, new GridImageLoadingListener(this));
            }
        }
        else {
            this.holder.photoView.setImageBitmap(imgPhotoBean.bitmap);
        }
        // Colour 0 is fully transparent ARGB, used for flag-1 cells; other cells get the saved
        // default back.
        if (this.background == null) {
            this.background = view.getBackground();
        }
        if (this.getItem(position).flag == 1) {
            view.setBackgroundColor(0);
        }
        else {
            view.setBackgroundDrawable(this.background);
        }
        return view;
    }
    
    @Override
    public final void moveItem(final int n, final int n2) {
        // This swaps rather than shifts entries: moving 0 to 3 in [A,B,C,D] gives [D,B,C,A].
        Collections.swap(this.items, n, n2);
        this.notifyDataSetChanged();
    }
}
