/*
 * Reports every size change of the horizontal container back to its owning preview by passing the
 * new width, after the base class has handled the change.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.ui.custommv.selectphoto.PhotoPreview;

public final class PhotoPreviewLayout extends PhotoPreviewContainer {
    private PhotoPreview preview;
    
    public PhotoPreviewLayout(PhotoPreview prev, Context context, AttributeSet attrs) {
        super(prev, context, attrs);
        preview = prev;
    }
    
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        PhotoPreview.setWidth(this.preview, w);
    }
}
