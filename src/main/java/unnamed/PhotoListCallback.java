/*
 * Delivers loader results to a photo browser view. The groups shown are capped at the view's
 * maxCount, while the view's loadListener still receives the full list. Both callbacks skip the
 * listener when it is null.
 */
package unnamed;

import com.iflytek.view.photo.AbsDisplayPhotoBrowserView;

import java.util.ArrayList;
import java.util.List;

public final class PhotoListCallback implements PhotoListListener {
    private AbsDisplayPhotoBrowserView view;

    public PhotoListCallback(AbsDisplayPhotoBrowserView absDisplayPhotoBrowserView) {
        this.view = absDisplayPhotoBrowserView;
    }

    @Override
    public final void onLoadFinished() {
        if (this.view.loadListener != null) {
            this.view.loadListener.onLoadComplete();
        }
    }

    @Override
    public final void onDataLoaded(List<PhotoGroupItem> photoGroups) {
        // With maxCount 4 and 6 groups, the first 4 are shown; with 3 groups, the list is passed
        // on unchanged.
        if (this.view.maxCount >= photoGroups.size()) {
            this.view.setPhotoGroups(photoGroups);
        } else {
            List<PhotoGroupItem> limitedGroups = new ArrayList<>();
            for (int i = 0; i < this.view.maxCount; i++) {
                limitedGroups.add(photoGroups.get(i));
            }
            this.view.setPhotoGroups(limitedGroups);
        }
        if (this.view.loadListener != null) {
            // The listener gets the full list, not the capped one.
            this.view.loadListener.onPhotoGroupsLoaded(photoGroups);
        }
    }
}
