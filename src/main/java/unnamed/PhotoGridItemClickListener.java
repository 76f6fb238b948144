/*
 * Click handler for one photo-grid cell, fixed to the position it was made for. Tapping the last
 * cell starts adding a photo: it checks the adapter's cap and the SD card, creates the Const.m
 * directory if needed and offers a photo-source menu. Tapping any other cell stops dragging and
 * shows a delete confirmation.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.iflytek.ui.custommv.SelectPhotoActivity;
import com.iflytek.utils.SDCardManager;
import com.torbevo.kalaok.utils.Const;

import java.io.File;

final class PhotoGridItemClickListener implements View.OnClickListener
{
    private PhotoGridAdapter adapter;
    private int position;
    
    PhotoGridItemClickListener(final PhotoGridAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.position == this.adapter.items.size() - 1) {
            // items includes the add-photo entry, so with maxPhotos 30 the limit toast appears at
            // 31 entries, which is 30 photos; at 30 entries adding is still allowed.
            if (this.adapter.items.size() > this.adapter.maxPhotos) {
                Toast.makeText(this.adapter.context, R.string.my_mv_pic_limit, 0).show();
            }
            else {
                // adapter.context must be the SelectPhotoActivity itself, or this cast throws.
                final SelectPhotoActivity selectPhotoActivity = (SelectPhotoActivity)this.adapter.context;
                if (!SDCardManager.isMounted()) {
                    ToastUtil.show(R.string.sdCard);
                }
                else {
                    final File file = new File(Const.m);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    final PhotoSourceClickListener photoSourceClickListener = new PhotoSourceClickListener(selectPhotoActivity);
                    // Menu order fixes the indexes PhotoSourceClickListener switches on: 0 camera,
                    // 1 local album, 2 uploaded, 3 quit, which matches no case.
                    new ListMenuDialog(selectPhotoActivity, new int[] { R.string.photograph, R.string.local_album, R.string.already_uploaded, R.string.quit }, photoSourceClickListener).show();
                }
                this.adapter.gridView.stopDrag();
                this.adapter.notifyDataSetChanged();
            }
        }
        else {
            this.adapter.gridView.stopDrag();
            // The confirm button is wired to NoOpDialogClickListener.
            final SelectPhotoActivity activity = (SelectPhotoActivity)this.adapter.context;
            DialogUtil.showConfirmDialog(activity, activity.getString(R.string.delPhoto), activity.getString(R.string.dialog_title), activity.getString(R.string.del), activity.getString(R.string.cancel), new NoOpDialogClickListener(activity), null);
        }
    }
}
