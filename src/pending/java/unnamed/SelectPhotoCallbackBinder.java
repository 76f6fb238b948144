/*
 * Sets which presenter the photo-select activity's loader reports to. setDefaultCallback installs
 * a new PhotoSelectListener, and setCallback installs the presenter it is given.
 */
package unnamed;

import com.iflytek.ui.custommv.selectphoto.SelectPhotoActivity;

public final class SelectPhotoCallbackBinder implements PhotoSelectListener2 {
    private SelectPhotoActivity activity;

    public SelectPhotoCallbackBinder(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setDefaultCallback() {
        SelectPhotoActivity.getPhotoLoader(this.activity).setPresenter(new PhotoSelectListener());
    }

    @Override
    public final void setCallback(PhotoPresenter callback) {
        SelectPhotoActivity.getPhotoLoader(this.activity).setPresenter(callback);
    }
}
