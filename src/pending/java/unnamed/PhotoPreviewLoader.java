/*
 * Supplies a request that turns the held selected photos into preview items. The list is held by
 * reference, so the items reflect its contents at the time the request parses.
 */
package unnamed;

import java.util.List;

public final class PhotoPreviewLoader implements RequestFactory<List<PhotoPreviewItem>> {
    List<SelectedPhoto> photos;

    public PhotoPreviewLoader(List<SelectedPhoto> photoList) {
        photos = photoList;
    }

    @Override
    public final BaseRequestTask<List<PhotoPreviewItem>> createRequest() {
        return new PhotoPreviewTask(this, null);
    }
}
