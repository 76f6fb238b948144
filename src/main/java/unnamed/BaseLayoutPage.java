/*
 * Builds a page by inflating the shared list-pager layout and handing the root view and inflater
 * to the subclass's initView. It then exposes that root view, plus empty onShow and onHide hooks
 * that subclasses may override.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ui.base.BaseFragmentActivity;

public abstract class BaseLayoutPage
{
    public BaseFragmentActivity activity;
    private View rootView;
    
    public BaseLayoutPage(final BaseFragmentActivity activity, final int n) {
        this.activity = activity;
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // initView runs inside this constructor, so a subclass's own field initialisers have not
        // yet run when it is called.
        this.initView(this.rootView = inflater.inflate(R.layout.common_list_pager_view, null), inflater);
    }
    
    public final View getRootView() {
        return this.rootView;
    }
    
    public void onShow() {
    }
    
    public void onHide() {
    }
    
    public abstract void initView(final View p0, final LayoutInflater p1);
}
