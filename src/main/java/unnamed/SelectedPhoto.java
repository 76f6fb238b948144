package unnamed;

import com.iflytek.browser.photobrowser.IPhotoInfoListener;

// Selected photo backed by a photo info listener
public final class SelectedPhoto extends PhotoInfo2 {
    public int index;
    public String path;
    public IPhotoInfoListener photoListener;

    public SelectedPhoto(IPhotoInfoListener listener) {
        photoListener = listener;
    }

    @Override
    public final String getUri() {
        return "file://" + photoListener.getPhotoUri();
    }
}
