/*
 * Bridges the AdapterView item-click callback to the browser view's own listener. The clicked View
 * and row id are dropped; only the parent and position are passed on.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.view.photo.AbsDisplayPhotoBrowserView;

public final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    private AbsDisplayPhotoBrowserView view;

    public PhotoItemClickListener(AbsDisplayPhotoBrowserView absDisplayPhotoBrowserView) {
        this.view = absDisplayPhotoBrowserView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        this.view.getBrowserListener().onItemClick(parent, position);
    }
}
