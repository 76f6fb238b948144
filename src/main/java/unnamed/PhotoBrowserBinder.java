/*
 * Abstract PhotoBrowserListener base that keeps the adapter and browser view passed to bind, so
 * subclass click handlers can read them. bind must run before any click reaches a subclass.
 */
package unnamed;

import com.iflytek.view.photo.AbsDisplayPhotoBrowserView;

public abstract class PhotoBrowserBinder<T extends BaseListItem> implements PhotoBrowserListener {
    protected ItemAdapter<T> adapter;
    protected AbsDisplayPhotoBrowserView<?> browserView;

    public final void bind(ItemAdapter<T> itemAdapter, AbsDisplayPhotoBrowserView<?> browserView) {
        this.adapter = itemAdapter;
        this.browserView = browserView;
    }
}
