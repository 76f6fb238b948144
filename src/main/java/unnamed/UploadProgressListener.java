/*
 * Ties upload events to SelectPhotoActivity's submit button. onUploadStart disables the button and
 * onUploadEnded enables it again, so submit cannot be pressed between those two calls. The start,
 * error and complete callbacks each also call FileLogger.release.
 */
package unnamed;

import com.iflytek.ui.custommv.SelectPhotoActivity;

public final class UploadProgressListener implements UploadListener
{
    private SelectPhotoActivity activity;
    
    public UploadProgressListener(final SelectPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onUploadStart(final int n) {
        new StringBuilder("\u5f00\u59cb\u4e0a\u4f20: ").append(n);
        FileLogger.release();
        SelectPhotoActivity.getSubmitButton(this.activity).setEnabled(false);
    }
    
    @Override
    public final void onUploadError(final int n) {
        new StringBuilder("\u4e0a\u4f20\u9519\u8bef: ").append(n);
        FileLogger.release();
    }
    
    @Override
    public final void onUploadComplete(final int n) {
        new StringBuilder("\u4e0a\u4f20\u5b8c\u6210: ").append(n);
        FileLogger.release();
    }
    
    @Override
    public final void onUploadEnded() {
        SelectPhotoActivity.getSubmitButton(this.activity).setEnabled(true);
    }
}
