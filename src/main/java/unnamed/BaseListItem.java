/*
 * Generic list row built on the view-holder pattern: getView inflates a row and builds its holder
 * through the subclass's createView and createHolder only when no recycled view is passed in, and
 * keeps that holder in the view's tag. It then calls bindView with the holder and position on
 * every call. Subclasses supply all three abstract steps.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.kalaok.activitys.KtvApplication;

public abstract class BaseListItem<T>
{
    private T holder;
    public Context context;
    public ItemAdapter<? extends BaseListItem<T>> owner;
    
    public BaseListItem(final Context context) {
        this.context = context;
    }
    
    public BaseListItem(final ItemAdapter<? extends BaseListItem<T>> owner, final Context context) {
        this(context);
        this.owner = owner;
    }
    
    public BaseListItem() {
        this.context = KtvApplication.getAppContext();
    }
    
    public final View getView(View view, final int n, final ViewGroup viewGroup) {
        // A recycled view already carries its holder in the tag
        if (view == null) {
            view = this.createView(this.context, viewGroup);
            this.holder = this.createHolder(view);
            view.setTag((Object)this.holder);
        }
        else {
            // The cast is unchecked, so a recycled view must come from the same item type;
            // otherwise the subclass's cast in bindView throws.
            this.holder = (T)view.getTag();
        }
        this.bindView(view, this.holder, n, viewGroup);
        return view;
    }
    
    public abstract View createView(final Context p0, final ViewGroup p1);
    
    public abstract T createHolder(final View p0);
    
    public abstract void bindView(final View p0, final T p1, final int p2, final ViewGroup p3);
}
