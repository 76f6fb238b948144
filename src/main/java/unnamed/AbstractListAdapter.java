/*
 * Base for ListItem rows: keeps the context under two names and a LayoutInflater made from it for
 * subclasses building their views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * 列表中的一行，子类生成并绑定自己的视图；context 和 ctx 是同一个
 */
public abstract class AbstractListAdapter implements ListItem {

	public Context context;
	public Context ctx;
	public LayoutInflater inflater;

	public AbstractListAdapter(Context context) {
		this.context = context;
		this.ctx = context;
		this.inflater = LayoutInflater.from(context);
	}
}
