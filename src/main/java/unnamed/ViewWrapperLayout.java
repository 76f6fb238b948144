/*
 * Wraps a view in a FrameLayout whose saved-state dispatch covers only the wrapper, so the wrapped
 * view's own state is neither saved nor restored through it.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 这是一个包装容器，给指定的view包装一层FrameLayout，存储与恢复状态时只处理容器自身，<br>
 * 不再分发给被包装的子view
 */
final class ViewWrapperLayout extends FrameLayout {
	static ViewGroup wrapView(View v) {
		ViewWrapperLayout wrapper = new ViewWrapperLayout(v.getContext());
		// The wrapper takes over the view's original layout params so it fits the old parent's
		// layout, and the view then fills the wrapper.
		ViewGroup.LayoutParams params = v.getLayoutParams();
		if (params != null)
			wrapper.setLayoutParams(params);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		wrapper.addView(v);
		return wrapper;
	}

	private ViewWrapperLayout(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		dispatchFreezeSelfOnly(container);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		dispatchThawSelfOnly(container);
	}
}
