/*
 * Image-loader completion listener that blurs each successfully loaded bitmap with radius 5 and
 * puts the result into a separate ImageView, leaving the view the loader targeted unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.enrique.stackblur.StackBlurManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BlurImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * The target for the blurred copy, not the view the image was loaded into.
     */
    private ImageView imageView;

    BlurImageLoadingListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            StackBlurManager blur = new StackBlurManager(loadedImage);
            blur.process(5);// 模糊处理
            if (blur.returnBlurredImage() != null && !blur.returnBlurredImage().isRecycled()) {
                imageView.setImageBitmap(blur.returnBlurredImage());
            }
        }
    }
}
