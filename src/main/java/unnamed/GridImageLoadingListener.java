/*
 * Image-load listener for the photo grid. After the base SimpleImageLoadingListener handles
 * completion, it asks the PhotoGridAdapter to redraw, so a cell whose local photo has loaded is
 * refreshed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class GridImageLoadingListener extends SimpleImageLoadingListener
{
    private PhotoGridAdapter adapter;
    
    GridImageLoadingListener(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
        super.onLoadingComplete(s, view, bitmap);
        this.adapter.notifyDataSetChanged();
    }
}
