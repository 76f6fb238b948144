/*
 * Connects photo picking to the first template of the shared MvSelectionManager. onItemSelected
 * passes the tapped photo and that template to the activity's photo selector. onDataLoaded assigns
 * the selector's selected list to the manager and writes the selected count and the maximum into
 * the count view.
 */
package unnamed;

import com.iflytek.ui.custommv.selectphoto.SelectPhotoActivity;

import java.util.List;

public final class SelectPhotoItemListener implements PhotoPreviewListener {
    private SelectPhotoActivity activity;

    public SelectPhotoItemListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(PhotoInfo2 item) {
        // The manager must hold at least one template, because index 0 is read.
        List<PhotoInfo2> param = MvSelectionManager.getInstance().templates.get(0).getPhotos();
        for (int i = 0; i < param.size(); i++) {
            // Photos are matched by comparing their path strings.
            if (item.getPath().equals(param.get(i).getPath())) {
                FileLogger.stop();
            }
        }
        SelectPhotoActivity.getPhotoSelector(this.activity).select(item, MvSelectionManager.getInstance().templates.get(0));
    }

    @Override
    public final void onDataLoaded() {
        // The manager receives a reference to the selector's list itself, so later changes through
        // either one are seen by both.
        MvSelectionManager.getInstance().selectedPhotos = SelectPhotoActivity.getPhotoSelector(this.activity).selectedPhotos;
        // The format receives the selected count first and maxCount second, for example 3 and 9.
        SelectPhotoActivity.getCountView(this.activity).setText(String.format(this.activity.getString(2131100698), (Object[]) new Object[]{Integer.valueOf(SelectPhotoActivity.getPhotoSelector(this.activity).selectedPhotos.size()), Integer.valueOf(SelectPhotoActivity.getPhotoSelector(this.activity).maxCount)}));
        new StringBuilder("photo size: ").append(SelectPhotoActivity.getPhotoSelector(this.activity).selectedPhotos.size());
        FileLogger.stop();
    }
}
