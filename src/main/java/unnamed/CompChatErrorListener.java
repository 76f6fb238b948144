/*
 * Reports photo upload outcomes for CompChatFragment as toasts. An upload error shows the given
 * text, or the upload_photo_error text when that is blank. A result with code 112 also logs the
 * user out of the application. Code 100 is silent, and any other code shows the server message or
 * a fallback text.
 */
package unnamed;

import com.iflytek.ui.fragment.CompChatFragment;
import com.torbevo.kalaok.activitys.KtvApplication;

public final class CompChatErrorListener implements AvatarUploadCallback {
    private CompChatFragment fragment;

    public CompChatErrorListener(CompChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUploadError(String s) {
        if (AppUtils2.isNotBlank(s)) {
            ToastUtil.show(s);
        } else {
            ToastUtil.show(R.string.upload_photo_error);
        }
    }

    @Override
    public final void onUploadResult(PhotoUploadState state) {
        // A missing state or a missing upload result leaves nothing to report, so the call ends
        // without a toast.
        if (state == null || state.uploadResult == null)
            return;

        switch (state.uploadResult.code) {
            case 112:
                String str;
                if (AppUtils2.isBlank(state.uploadResult.message)) {
                    str = this.fragment.activity.getString(R.string.kalaok_load_exception);
                } else {
                    str = state.uploadResult.message;
                }
                KtvApplication.getInstance().logout();
                if (AppUtils2.isNotBlank(str)) ToastUtil.show(str);
                break;
            // Code 100 takes no action at all.
            case 100:
                break;
            default:
                String str1;
                if (AppUtils2.isBlank(state.uploadResult.message)) {
                    str1 = this.fragment.activity.getString(R.string.kalaok_load_exception);
                } else {
                    str1 = state.uploadResult.message;
                }
                if (AppUtils2.isNotBlank(str1)) ToastUtil.show(str1);
                break;
        }
    }
}
