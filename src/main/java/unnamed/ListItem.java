/*
 * Single-method interface that returns a row view for a position.
 */
package unnamed;

import android.view.View;

/**
 * 列表中的一行：自己生成或复用行视图
 */
public interface ListItem {

	View getView(View convertView, int position);
}
