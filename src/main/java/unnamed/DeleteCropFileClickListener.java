/*
 * Deletes the temporary crop file on click, using the same path that CropResultClickListener adds
 * to the grid. Does nothing when the file is absent.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.custommv.SelectPhotoActivity;
import com.torbevo.kalaok.utils.Const;

import java.io.File;

public final class DeleteCropFileClickListener implements ItemClickListener
{
    private SelectPhotoActivity activity;
    
    public DeleteCropFileClickListener(final SelectPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view, final int n) {
        final File file = new File(Const.m + "mvCropBuf.jpg" + SelectPhotoActivity.getCropFileName(this.activity));
        if (file.exists()) {
            file.delete();
        }
    }
}
