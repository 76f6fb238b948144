/*
 * Inflates a layout resource into a root view and hands that root to the subclass's bindViews
 * before returning it, so subclasses only implement the binding step.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 通过布局文件inflate得到根视图，并交给子类绑定其中的子view。
 */
public abstract class BaseInflatedView {
	/**
	 * Stays null until createView runs, then holds the last inflated root.
	 */
	protected View view;// 这个view是将要加载的视图的根，也叫根视图，通过布局文件inflate得到
	private final int layoutResId;// 布局的id
	public Activity activity;

	/**
	 * @param activity
	 *            持有该inflated view 的activity
	 * @param layoutId
	 *            要加载的view的布局文件的id。
	 */
	public BaseInflatedView(Activity activity, int layoutId) {
		super();
		layoutResId = layoutId;
		this.activity = activity;
	}

	/**
	 * inflate布局，绑定子view后返回根视图
	 */
	public final View createView(LayoutInflater inflater) {
		// With a null parent, the root's own layout attributes from XML are not applied here.
		view = inflater.inflate(layoutResId, null);
		bindViews(view);
		return view;
	}

	/**
	 * 找到view的子view，进行各种用处
	 */
	public abstract void bindViews(View view);

}
