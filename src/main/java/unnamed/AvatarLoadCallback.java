/*
 * Image-load listener whose only action, once loading completes, is to open the sidebar menu with
 * the stored ResultCallback. A failed or cancelled load keeps SimpleImageLoadingListener's empty
 * handling, so the menu does not open.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 上次的头像显示出来后打开侧边菜单（未登录时去登录），结果交给 listener
 */
public final class AvatarLoadCallback extends SimpleImageLoadingListener {
	private SidebarMenu sidebarMenu;
	private ResultCallback listener;

	public AvatarLoadCallback(SidebarMenu sidebarMenu, ResultCallback listener) {
		this.sidebarMenu = sidebarMenu;
		this.listener = listener;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		sidebarMenu.show(listener);
	}
}
