/*
 * Once the image loader finishes a thumbnail, calls the base handler and then puts
 * AppUtils2.compressBitmap(loadedImage, 300) into the holder's image view, replacing the bitmap
 * the loader set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PicLoadingListener extends SimpleImageLoadingListener {
	private PicChatHolder holder;
	
	PicLoadingListener(PicChatHolder holder){
		this.holder = holder;
	}
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        holder.imageView.setImageBitmap(AppUtils2.compressBitmap(loadedImage, 300));
    }
}
