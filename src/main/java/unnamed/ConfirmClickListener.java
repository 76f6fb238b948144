/*
 * Handles the confirm tap on the photo preview. It trims the selected photos to the host
 * activity's photo count and wraps each kept photo for upload. It then shows a progress dialog,
 * marks the fragment as creating and starts the MV create request with the fragment's callback.
 */
package unnamed;

import android.view.View;

import com.iflytek.browser.photobrowser.IPhotoInfoListener;
import com.iflytek.ui.custommv.selectphoto.PhotoAdapter;
import com.iflytek.ui.custommv.selectphoto.SelectPhotoPreviewFragment;

import java.util.ArrayList;
import java.util.List;

// 点击确认时调用
public final class ConfirmClickListener implements ItemClickListener {
    private SelectPhotoPreviewFragment fragment;

    ConfirmClickListener(SelectPhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view, int position) {
        List<PhotoInfo2> newSelectedPhotos = MvSelectionManager.getInstance().getSelectedPhotos();
        // The loop runs backwards so each removal leaves the indices still to visit in place. For
        // example, with 12 selected and photoCount 9, indices 11, 10 and 9 are removed and 9
        // photos remain.
        for (int i = newSelectedPhotos.size() - 1; i > SelectPhotoPreviewFragment.getHostActivity(this.fragment).photoCount - 1; i--) {
            newSelectedPhotos.remove(i);
        }
        ArrayList<IPhotoInfoListener> adapters = new ArrayList<>();
        // The i-th preview item is paired with the i-th kept photo, so the preview list must hold
        // at least as many items as remain after trimming.
        for (int i = 0; i < newSelectedPhotos.size(); i++) {
            ((SelectedPhoto) SelectPhotoPreviewFragment.getPhotoItems(this.fragment).get(i)).applyPath(((SelectedPhoto) SelectPhotoPreviewFragment.getPhotoItems(this.fragment).get(i)).path);
            adapters.add(new PhotoAdapter(newSelectedPhotos.get(i)));
        }
        SelectPhotoPreviewFragment.getLoadingDialog(this.fragment).setMessage(this.fragment.getString(R.string.mv_upload_photos));
        SelectPhotoPreviewFragment.getLoadingDialog(this.fragment).show();
        // The flag is set before the request starts, and PhotoPreviewResultCallback clears it when
        // the result arrives.
        SelectPhotoPreviewFragment.setCreating(this.fragment, true);
        AppUtils2.startMvCreate(SelectPhotoPreviewFragment.getHostActivity(this.fragment).templateId, SelectPhotoPreviewFragment.getHostActivity(this.fragment).musicId, adapters, SelectPhotoPreviewFragment.getCreateCallback(this.fragment));
    }
}
