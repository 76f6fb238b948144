/*
 * Uploads one local photo for MV making and reports the outcome. compute does the blocking work:
 * it notifies the load listener, then posts the image file with the user's uid and token headers.
 * On code 100 it parses the returned photo info, tags the bean and decodes a square thumbnail.
 * onResult then receives the Boolean result, sets the local photo's upload status and calls the
 * upload listener; a false result also shows a failure toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.iflytek.browser.photobrowser.LocalPhotoObj;
import com.iflytek.ui.custommv.SelectPhotoActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.ImgPhotoBean;
import com.torbevo.kalaok.entitys.PhotoInfo;
import com.torbevo.kalaok.net.HttpPostUtil;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.widget.GragGridView;

import java.io.File;

// Task for uploading photos
final class UploadPhotoTask implements ResultTask {
    private PhotoTask photoTask; 
    private ImgPhotoBean imgBean; 
    private SelectPhotoActivity activity; 
    private GragGridView gridView; 
    private PhotoInfo photoInfo; 
    /**
     * photoInfo and bitmap are filled in by uploadImage and read in onResult, so compute must run
     * first.
     */
    private Bitmap bitmap;

    UploadPhotoTask(PhotoTask parent, ImgPhotoBean bean, SelectPhotoActivity act, GragGridView grid) {
        photoTask = parent;
        imgBean = bean;
        activity = act;
        gridView = grid;
        photoInfo = null;
        bitmap = null;
    }

    @Override
    public final Object compute() {
        return uploadImage();
    }

    @Override
    public final void onResult(Object result) {
        // The cast relies on compute returning a non-null Boolean, which every path in uploadImage
        // does.
        if (!(Boolean) result) {
            ToastUtil.showToast(R.string.upload_image_failed);
            
            if (photoTask.uploadListener != null) {
                // The status is updated only when an upload listener exists, so without one the
                // local photo keeps its earlier status.
                imgBean.mCustomMvPhotoObj.getLocalPhotoObj().setUploadStatus(LocalPhotoObj.EUploadStatus.error);
                photoTask.uploadListener.onUploadFailed(imgBean);
            }
        } else {
            ImgPhotoBean uploadedBean = new ImgPhotoBean();
            uploadedBean.data = photoInfo;
            uploadedBean.bitmap = bitmap;
            uploadedBean.mCustomMvPhotoObj = imgBean.mCustomMvPhotoObj;
            
            gridView.setDragImageId(R.id.grag_grid_item_view);
            
            if (photoTask.uploadListener != null) {
                imgBean.mCustomMvPhotoObj.getLocalPhotoObj().setUploadStatus(LocalPhotoObj.EUploadStatus.uploadCompleted);
                photoTask.uploadListener.onUploadSuccess(imgBean);
            }
        }
    }

    private Boolean uploadImage() {
        // A bean with no local photo counts as done: true is returned without uploading anything.
        if (imgBean.mCustomMvPhotoObj == null || imgBean.mCustomMvPhotoObj.getLocalPhotoObj() == null) {
            return true;
        }
        
        if (photoTask.loadListener != null) {
            photoTask.loadListener.onPhotoLoading(
                imgBean.mCustomMvPhotoObj.getLocalPhotoObj().getRealImagePath(),
                activity.getWindowManager().getDefaultDisplay().getWidth(),
                activity.getWindowManager().getDefaultDisplay().getHeight()
            );
        }
        
        File imageFile = new File(imgBean.mCustomMvPhotoObj.getLocalPhotoObj().getRealImagePath());
        HttpPostUtil request = new HttpPostUtil();
        request.timeout = 60000;
        
        new StringBuilder("文档大小:").append(AppUtils2.formatFileSize(imageFile.length()));
        request.addFileParameter("image", imageFile);
        request.addHeadParameter("uid", UserSession.instance.uid);
        request.addHeadParameter("utoken", UserSession.instance.utoken);
        request.addHeadParameter("type", "mymv");
        
        String response = null;
        
        try {
            String uploadUrl = Const.UPLOAD_IMAGE_URL;
            byte[] responseData = request.send(Const.UPLOAD_IMAGE_URL);
            
            if (responseData != null) {
                response = new String(responseData);
            }
            
            if (response != null) {
                new StringBuilder("uploadImage:").append(response);
                BaseResultJson result = JSON.parseObject(response, BaseResultJson.class);
                
                // Only code 100 counts as success. Any other code, a null parse, an empty response
                // or an exception returns false.
                if (result != null && result.code == 100) {
                    photoInfo = JSON.parseObject(result.body, PhotoInfo.class);
                    imgBean.mCustomMvPhotoObj.setUploadSuccessTag(photoInfo.pic);
                    
                    try {
                        // Decoding the full image can run out of memory. That error is caught, so
                        // the upload still counts as a success, just without a thumbnail.
                        bitmap = BitmapFactory.decodeFile(imgBean.mCustomMvPhotoObj.getLocalPhotoObj().getRealImagePath());
                    } catch (OutOfMemoryError oom) {
                        bitmap = null;
                    }
                    
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The image is scaled to thumbSize on both sides without filtering, so a
                        // non-square photo is stretched: 4000x3000 with a thumbSize of 200 becomes
                        // 200x200.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap, 
                            photoTask.thumbSize, 
                            photoTask.thumbSize, 
                            false
                        );
                        
                        // The full-size bitmap is freed only once a usable scaled copy exists;
                        // otherwise the full image is kept.
                        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                            bitmap.recycle();
                            bitmap = scaledBitmap;
                        }
                    }
                    
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }
}
