/*
 * Handles the confirm button on the MV photo preview screen. While the preview state is not ready
 * it only asks the user to wait, and during a submission it only shows the progress dialog again.
 * Otherwise it checks the selected count against the template's range. Within the range it starts
 * MV creation with the photos; below the minimum it says how many more photos are needed; above
 * the maximum it shows the limit.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.iflytek.browser.photobrowser.IPhotoInfoListener;
import com.iflytek.ui.custommv.selectphoto.MVSelectPhotoPreviewActivity;
import com.iflytek.ui.custommv.selectphoto.PhotoAdapter;
import com.iflytek.ui.custommv.selectphoto.SelectPhotoPreviewFragment;

import java.util.ArrayList;

// Click listener for photo preview confirmation
public final class PhotoPreviewClickListener implements View.OnClickListener {
    private MVSelectPhotoPreviewActivity activity;

    public PhotoPreviewClickListener(MVSelectPhotoPreviewActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        // A null preview state means the preview is still being built, so a wait toast is shown
        // and nothing is submitted.
        if (MVSelectPhotoPreviewActivity.getPreviewState(activity) == null) {
            ToastUtil.showToast("正在预览，请稍等...");
            return;
        }
        
        SelectPhotoPreviewFragment fragment = MVSelectPhotoPreviewActivity.getPreviewFragment(activity);
        
        // The flag blocks a second submission while one is running; a tap during that time only
        // brings the dialog back.
        if (fragment.isSubmitting) {
            if (fragment.progressDialog != null) {
                fragment.progressDialog.show();
            }
            return;
        }
        
        // Both bounds are inclusive: with a minimum of 3 and a maximum of 9, any count from 3 to 9
        // is submitted.
        if (fragment.config.minCount <= fragment.selectedPhotos.size() && 
            fragment.selectedPhotos.size() <= fragment.config.maxCount) {
            
            ArrayList<IPhotoInfoListener> photoList = new ArrayList<>();
            
            for (int i = 0; i < fragment.selectedPhotos.size(); ++i) {
                fragment.selectedPhotos.get(i).applyPath(fragment.selectedPhotos.get(i).path);
                photoList.add(new PhotoAdapter(fragment.selectedPhotos.get(i)));
            }
            
            fragment.progressDialog.setMessage(fragment.getString(R.string.mvSelectPhotoPosting));
            fragment.progressDialog.show();
            // The flag is set before the create call starts, so any tap from then on hits the
            // guard above.
            fragment.isSubmitting = true;
            
            AppUtils2.startMvCreate(
                fragment.config.templateId, 
                fragment.config.bsId, 
                photoList, 
                fragment.getResultCallback()
            );
        } else if (fragment.selectedPhotos.size() < fragment.config.minCount) {
            // The message is formatted with the minimum and the shortfall: with a minimum of 3 and
            // 1 photo selected, it gets 3 and 2.
            DialogUtil.showDialog(
                (Context) fragment.config,
                String.format(
                    fragment.getString(R.string.mvSelectPhotoCntLimit),
                    fragment.config.minCount,
                    fragment.config.minCount - fragment.selectedPhotos.size()
                ),
                fragment.getString(R.string.mvSelectConfirm),
                (ItemClickListener) null
            );
        } else {
            DialogUtil.showDialog(
                fragment.config,
                String.format(
                    fragment.getString(R.string.mvSelectMaxPhotoCntLimit),
                    fragment.config.maxCount
                ),
                fragment.getString(R.string.mvSelectConfirm),
                new ConfirmClickListener(fragment)
            );
        }
    }
}
