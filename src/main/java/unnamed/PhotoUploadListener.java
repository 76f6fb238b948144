/*
 * Callbacks for the start, the failure and the success of one photo bean's upload.
 */
package unnamed;

import com.torbevo.kalaok.entitys.ImgPhotoBean;

// Listener for photo upload events
public interface PhotoUploadListener {
    void onUploadStart(ImgPhotoBean imgBean);

    void onUploadFailed(ImgPhotoBean imgBean);

    void onUploadSuccess(ImgPhotoBean imgBean);
}
