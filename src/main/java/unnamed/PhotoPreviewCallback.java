/*
 * Receives a new photo selection for the preview screen. It hands the list to the screen's static
 * updater before redrawing, so the redraw sees the new list.
 */
package unnamed;

import com.iflytek.ui.custommv.selectphoto.MVSelectPhotoPreviewActivity;

import java.util.List;

public final class PhotoPreviewCallback implements SelectionCallback {
    private MVSelectPhotoPreviewActivity activity;

    public PhotoPreviewCallback(MVSelectPhotoPreviewActivity act) {
        activity = act;
    }

    @Override
    public final void onPhotosSelected(List<SelectedPhoto> photos) {
        MVSelectPhotoPreviewActivity.updateSelection(activity, photos);
        activity.refreshPreview();
    }
}
