/*
 * Handles the photo-source menu for SelectPhotoActivity by index. Index 0 launches the camera
 * capture intent, 1 opens the local photo browser and 2 opens the already-uploaded list, each
 * through startActivityForResult. Any other index, the quit entry included, does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.iflytek.browser.photobrowser.BrowserPhotoActivity;
import com.iflytek.ui.custommv.AlreadyUploadActivity;
import com.iflytek.ui.custommv.SelectPhotoActivity;
import com.torbevo.kalaok.utils.Const;

import java.io.File;

public final class PhotoSourceClickListener implements ItemClickListener
{
    private SelectPhotoActivity activity;
    
    public PhotoSourceClickListener(final SelectPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view, final int n) {
        switch (n) {
            case 0: {
                // The camera writes its picture to the file named in the "output" extra. Codes
                // 1000, 1001 and 1002 let the activity tell the three results apart.
                final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", Uri.fromFile(new File(Const.m + "mvPhoto.jpg")));
                this.activity.startActivityForResult(intent, 1000);
                break;
            }
            case 1: {
                final Intent intent2 = new Intent(this.activity, BrowserPhotoActivity.class);
                this.activity.startActivityForResult(intent2, 1001);
                break;
            }
            case 2: {
                final Intent intent3 = new Intent(this.activity, AlreadyUploadActivity.class);
                this.activity.startActivityForResult(intent3, 1002);
                break;
            }
        }
    }
}
