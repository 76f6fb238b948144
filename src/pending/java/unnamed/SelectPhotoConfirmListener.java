/*
 * On a confirm tap, passes the selection manager's current selected photos to the activity's
 * confirmSelection.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.custommv.selectphoto.SelectPhotoActivity;

// 选取照片的确认事件监听
public final class SelectPhotoConfirmListener implements View.OnClickListener {
    private SelectPhotoActivity activity;

    public SelectPhotoConfirmListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.confirmSelection(MvSelectionManager.getInstance().getSelectedPhotos());
    }
}
