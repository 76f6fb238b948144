/*
 * Updates the upload dialog's message on the handler's thread as each photo's progress arrives. It
 * shows the message's what value plus one, so index 0 reads as photo 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.iflytek.ui.custommv.selectphoto.SelectPhotoPreviewFragment;

public final class ProgressHandler extends Handler {
    private SelectPhotoPreviewFragment fragment;

    public ProgressHandler(SelectPhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Updates are skipped once the host activity is finishing or when no dialog exists.
        if (!SelectPhotoPreviewFragment.getHostActivity(this.fragment).isFinishing() && SelectPhotoPreviewFragment.getLoadingDialog(this.fragment) != null) {
            SelectPhotoPreviewFragment.getLoadingDialog(this.fragment).setMessage(String.format(this.fragment.getString(R.string.mv_upload_index_photos), new Object[]{Integer.valueOf(msg.what + 1)}));
        }
    }
}
