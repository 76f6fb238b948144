/*
 * Keeps the list behind the photo grid, with a tip placeholder always as the last entry. Local
 * picks and already-uploaded photos are wrapped in beans and inserted just before the placeholder,
 * and then the grid adapter is told to redraw.
 */
package unnamed;

import com.iflytek.browser.photobrowser.LocalPhotoObj;
import com.iflytek.ui.custommv.item.CustomMvPhotoObj;
import com.torbevo.kalaok.adapter.DragMessage;
import com.torbevo.kalaok.entitys.ImgPhotoBean;
import com.torbevo.kalaok.entitys.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public final class PhotoListData {
    public List<DragMessage> items = new ArrayList<>();
    /**
     * Must be set before either add method is called with a non-empty list, because both methods
     * notify it.
     */
    public PhotoGridAdapter adapterView;
    
    public PhotoListData() {
        ImgPhotoBean placeholder = new ImgPhotoBean();
        placeholder.setPhoto(R.drawable.ic_tip);
        items.add(placeholder);
    }
    
    public final void addLocalPhotos(List<LocalPhotoObj> photos) {
        if (photos == null || photos.size() == 0) {
            return;
        }
        
        for (LocalPhotoObj obj : photos) {
            ImgPhotoBean bean = new ImgPhotoBean();
            bean.mCustomMvPhotoObj = new CustomMvPhotoObj();
            bean.mCustomMvPhotoObj.setLocalPhotoObj(obj);
            // Inserting at size minus one keeps the placeholder last: with [A, tip], a new B goes
            // to index 1, giving [A, B, tip].
            items.add(items.size() - 1, bean);
        }
        
        adapterView.notifyDataSetChanged();
    }
    
    public final void addUploadedPhotos(List<PhotoInfo> photos) {
        if (photos == null || photos.size() == 0) {
            return;
        }
        
        for (PhotoInfo info : photos) {
            ImgPhotoBean bean = new ImgPhotoBean();
            bean.mCustomMvPhotoObj = new CustomMvPhotoObj();
            // Tags the bean with the server pic value, the same tag UploadPhotoTask sets after a
            // successful upload.
            bean.mCustomMvPhotoObj.setUploadSuccessTag(info.pic);
            bean.mCustomMvPhotoObj.setPhotoInfo(info);
            items.add(items.size() - 1, bean);
        }
        
        adapterView.notifyDataSetChanged();
    }
}
