/*
 * Handles the confirm button of the creation-started dialog. It posts a RefreshEvent on the
 * application's event bus, opens CustomMVMainActivity from the fragment's launch context and then
 * finishes the preview's host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.iflytek.ui.custommv.CustomMVMainActivity;
import com.iflytek.ui.custommv.selectphoto.SelectPhotoPreviewFragment;
import com.torbevo.kalaok.activitys.KtvApplication;

final class PreviewDialogClickListener implements ItemClickListener {
    private PhotoPreviewResultCallback parent;

    PreviewDialogClickListener(PhotoPreviewResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view, int position) {
        KtvApplication.getInstance().eventBus.post(new RefreshEvent());
        this.parent.fragment.startActivity(new Intent(SelectPhotoPreviewFragment.getLaunchContext(this.parent.fragment), CustomMVMainActivity.class));
        // The host activity finishes only after the next screen has been started.
        SelectPhotoPreviewFragment.getHostActivity(this.parent.fragment).finish();
    }
}
