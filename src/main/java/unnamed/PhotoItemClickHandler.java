/*
 * Click handler for photo group rows. On a click it looks up the PhotoGroupAdapterItem at that
 * position and passes the callback the browser view, the position, a new one-element list holding
 * the group, and the group itself. It relies on bind having set adapter and browserView first.
 */
package unnamed;

import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public final class PhotoItemClickHandler extends PhotoBrowserBinder<PhotoGroupAdapterItem> {
    private PhotoAdapterCallback<PhotoGroupItemBase> callback;

    public PhotoItemClickHandler(PhotoAdapterCallback<PhotoGroupItemBase> photoAdapterCallback) {
        this.callback = photoAdapterCallback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, int position) {
        List<PhotoGroupItemBase> data = new ArrayList<>();
        data.add(this.adapter.getItem(position).photoGroup);
        this.callback.onItemSelected(this.browserView, position, data, this.adapter.getItem(position).photoGroup);
    }
}
