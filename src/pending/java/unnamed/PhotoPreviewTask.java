/*
 * Request task that ignores the response and builds one preview item per photo held by its loader,
 * giving each item the total photo count. With three photos, three items are built and each gets
 * 3. It adds no request parameters.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

// Task for preview items in photo selection
final class PhotoPreviewTask extends BaseRequestTask {
    private PhotoPreviewLoader loader;

    PhotoPreviewTask(PhotoPreviewLoader parent, String s) {
        super(null);
        loader = parent;
    }

    @Override
    protected final Object parseResult(BaseResultJson json, boolean flag, Object data) {
        List<PhotoPreviewItem> itemList = new ArrayList<>();
        
        for (int i = 0; i < loader.photos.size(); ++i) {
            itemList.add(new PhotoPreviewItem(loader.photos.get(i), loader.photos.size()));
        }
        
        return itemList;
    }

    @Override
    protected final void buildParams(ApiRequest request) {
        // No parameters needed
    }
}
