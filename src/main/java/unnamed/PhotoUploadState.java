/*
 * Mutable holder for one photo upload, grouping the server's BaseResultJson with a PhotoInfo and a
 * Bitmap, both of which start as null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.iflytek.utils.EditUserPhotoUtils;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.PhotoInfo;

public final class PhotoUploadState {
    public BaseResultJson uploadResult;
    public PhotoInfo photoInfo = null;
    public Bitmap bitmap = null;

    public PhotoUploadState(EditUserPhotoUtils editUserPhotoUtils) {
    }
}
