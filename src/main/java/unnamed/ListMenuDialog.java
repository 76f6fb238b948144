/*
 * The menu is built once in the constructor, turning each string resource id into its text, and
 * show displays that same builder each time it is called.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 菜单对话框：一列文字（字符串资源），点一项就关掉并把它的位置交给 listener
 */
public final class ListMenuDialog {
	private AlertDialog.Builder builder;

	public ListMenuDialog(Context context, int[] itemIds, final ItemClickListener listener) {
		String[] items = new String[itemIds.length];
		for (int i = 0; i < itemIds.length; i++) {
			items[i] = context.getString(itemIds[i]);
		}
		builder = new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The menu still closes when the listener is null; otherwise the callback gets a
				// null view and the tapped index.
				if (listener != null) {
					listener.onClick(null, which);
				}
			}
		});
	}

	public AlertDialog show() {
		return builder.show();
	}
}
