/*
 * Horizontal linear layout that fills its parent's width and wraps its height. The preview
 * argument is accepted but not kept here; subclasses keep it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.iflytek.ui.custommv.selectphoto.PhotoPreview;

// Container view for photo preview
public class PhotoPreviewContainer extends LinearLayout {
    public PhotoPreviewContainer(PhotoPreview prev, Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }
}
