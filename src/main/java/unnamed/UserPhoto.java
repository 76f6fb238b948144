/*
 * One cell of the photo wall. createView inflates the cell layout, createHolder keeps its
 * ImageView as the holder, and bindView asks the image cache manager to show the thumb address in
 * that view, passing default_pic along with it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevo.kalaok.R;

/**
 * 照片墙的一格：小图；url 是看大图用的地址
 */
public final class UserPhoto extends BaseListItem<ImageView> {
	public String pid;
	public String url;
	public String thumb;

	@Override
	public final View createView(Context context, ViewGroup viewGroup) {
		// attachToRoot is false because the list's parent view adds the cell itself.
		return LayoutInflater.from(context).inflate(R.layout.user_pic_item, viewGroup, false);
	}

	@Override
	public final ImageView createHolder(View view) {
		return (ImageView) view.findViewById(R.id.photo);
	}

	@Override
	public final void bindView(View view, ImageView holder, int position, ViewGroup viewGroup) {
		ImageCacheManager.getInstance().displayImage(thumb, holder, R.drawable.default_pic);
	}
}
