/*
 * Adds the cropped photo to SelectPhotoActivity's photo grid when clicked. It wraps the crop file
 * path in a LocalPhotoObj inside a new ImgPhotoBean and inserts that bean into the grid data. It
 * then refreshes the adapter and binds the drag controller to the grid again.
 */
package unnamed;

import android.view.View;

import com.iflytek.browser.photobrowser.LocalPhotoObj;
import com.iflytek.ui.custommv.SelectPhotoActivity;
import com.iflytek.ui.custommv.item.CustomMvPhotoObj;
import com.torbevo.kalaok.entitys.ImgPhotoBean;
import com.torbevo.kalaok.utils.Const;

public final class CropResultClickListener implements ItemClickListener
{
    private SelectPhotoActivity activity;
    
    public CropResultClickListener(final SelectPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view, final int n) {
        final LocalPhotoObj localPhotoObj = new LocalPhotoObj();
        // Built the same way as the path DeleteCropFileClickListener removes: Const.m, then
        // "mvCropBuf.jpg", then the activity's crop file name.
        localPhotoObj.setImagePath(Const.m + "mvCropBuf.jpg" + SelectPhotoActivity.getCropFileName(this.activity));
        // items must already hold the trailing add-photo entry; on an empty list the insert at
        // index -1 throws IndexOutOfBoundsException.
        final PhotoListData photoData = SelectPhotoActivity.getPhotoData(this.activity);
        final ImgPhotoBean imgPhotoBean = new ImgPhotoBean();
        (imgPhotoBean.mCustomMvPhotoObj = new CustomMvPhotoObj()).setLocalPhotoObj(localPhotoObj);
        // Insert before the trailing add-photo cell
        photoData.items.add(photoData.items.size() - 1, imgPhotoBean);
        photoData.adapterView.notifyDataSetChanged();
        SelectPhotoActivity.getDragController(this.activity).bindGrid(this.activity, SelectPhotoActivity.getPhotoGrid(this.activity));
    }
}
