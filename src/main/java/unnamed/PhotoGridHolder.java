/*
 * Holds a photo-grid cell's image and status views. PhotoGridAdapter creates it through the
 * package-visible constructor, which forwards to the private one.
 */
package unnamed;

import android.widget.TextView;

import com.torbevo.kalaok.widget.CircleCornerImageView;

final class PhotoGridHolder
{
    TextView statusText;
    CircleCornerImageView photoView;
    
    private PhotoGridHolder(final PhotoGridAdapter photoGridAdapter) {
    }
    
    PhotoGridHolder(final PhotoGridAdapter photoGridAdapter, final byte marker) {
        this(photoGridAdapter);
    }
}
