/*
 * Receives progress and the final result of the MV create request started from the photo preview.
 * onProgress forwards each progress value to the fragment's handler, which updates the dialog
 * text. onComplete dismisses the dialog and, if the host activity is not finishing, clears the
 * creating flag. It then shows a one-button confirm dialog for code 100, or a toast for any other
 * outcome.
 */
package unnamed;

import android.app.Activity;

import com.iflytek.ui.custommv.selectphoto.MVSelectPhotoPreviewActivity;
import com.iflytek.ui.custommv.selectphoto.SelectPhotoPreviewFragment;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class PhotoPreviewResultCallback implements MvCreateCallback {
    /**
     * The field is package-visible so PreviewDialogClickListener can reach the fragment.
     */
    final SelectPhotoPreviewFragment fragment;

    public PhotoPreviewResultCallback(SelectPhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(BaseResultJson result) {
        // The dialog is dismissed even when the activity is finishing. The later steps run only
        // for a live activity.
        SelectPhotoPreviewFragment.getLoadingDialog(this.fragment).dismiss();
        if (!SelectPhotoPreviewFragment.getHostActivity(this.fragment).isFinishing()) {
            SelectPhotoPreviewFragment.setCreating(this.fragment, false);
            if (result != null && result.code == 100) {
                MVSelectPhotoPreviewActivity activity = SelectPhotoPreviewFragment.getHostActivity(this.fragment);
                String message = this.fragment.getString(R.string.new_mv_start_create_tip);
                String confirm = this.fragment.getString(R.string.mv_dialog_btn_tip);
                // The listener keeps this callback so its click can reach the fragment.
                ItemClickListener listener = new PreviewDialogClickListener(this);
                if (!((Activity) activity).isFinishing()) {
                    ConfirmDialog dialog = new ConfirmDialog(activity, false);
                    dialog.setTitle("");
                    dialog.setMessage(message);
                    dialog.setPositiveButton(confirm, listener);
                    dialog.setNegativeButton("", null);
                    dialog.show();
                }
            } else {
                String toast;
                // Codes 108, 109 and 112 clear the session's room and show a fixed prompt. Other
                // failures show the server message when it is not empty, and otherwise the generic
                // create-failure text.
                if (result == null || !(result.code == 108 || result.code == 109 || result.code == 112)) {
                    if (result == null || !AppUtils2.isNotEmpty(result.message)) {
                        toast = this.fragment.getString(R.string.create_mv_fail);
                    } else {
                        toast = result.message;
                    }
                } else {
                    UserSession.clearRoom();
                    toast = "请重新绑定包厢";
                }
                ToastUtil.show(toast);
            }
        }
    }

    @Override
    public final void onProgress(int progress) {
        // The progress value travels as the message's what field, and ProgressHandler displays it
        // plus one.
        SelectPhotoPreviewFragment.getProgressHandler(this.fragment).sendEmptyMessage(progress);
    }
}
