/*
 * Removes a tapped thumbnail from the preview. The view is hidden and detached, its tagged photo
 * is dropped from the preview's map, the listener is told, and the preview's visibility is
 * updated.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.custommv.selectphoto.PhotoPreview;

// Click listener for removing photos from preview
public final class PhotoRemoveListener implements View.OnClickListener {
    private PhotoPreview preview;

    public PhotoRemoveListener(PhotoPreview prev) {
        preview = prev;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        PhotoPreview.getContainer(preview).removeView(view);
        
        // The view's tag must be the photo used as the map key. If that photo is not in the map,
        // the view is still removed but no listener fires.
        if (PhotoPreview.getPhotoMap(preview).containsKey((PhotoInfo2) view.getTag())) {
            PhotoPreview.getPhotoMap(preview).remove((PhotoInfo2) view.getTag());
            new StringBuilder("imgs : ").append(PhotoPreview.getPhotoMap(preview).size());
            FileLogger.stop();
            
            if (PhotoPreview.getListener(preview) != null) {
                PhotoPreview.getListener(preview).onPhotoRemoved((PhotoInfo2) view.getTag());
                PhotoPreview.getListener(preview).onPhotosChanged();
            }
            
            PhotoPreview.updateVisibility(preview);
        }
    }
}
