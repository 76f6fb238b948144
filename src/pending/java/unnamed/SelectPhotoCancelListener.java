/*
 * When the activity's dialog is cancelled, cancels the loader's running task and then finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.iflytek.ui.custommv.selectphoto.SelectPhotoActivity;

public final class SelectPhotoCancelListener implements DialogInterface.OnCancelListener {
    private SelectPhotoActivity activity;

    public SelectPhotoCancelListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The load task is cancelled before the activity finishes.
        SelectPhotoActivity.getPhotoLoader(this.activity).loadTask.cancel();
        this.activity.finish();
    }
}
