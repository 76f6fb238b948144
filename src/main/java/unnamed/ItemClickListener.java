/*
 * Callback with the clicked view and position; ListMenuDialog passes a null view.
 */
package unnamed;

import android.view.View;

/**
 * 对话框按钮、菜单项等的点击回调，带被点的位置
 */
public interface ItemClickListener {

	void onClick(View view, int position);
}
