package com.torbevo.kalaok.views;

import android.view.View;

public interface EmptyViewMethodAccessor {
    
    
    /**
     * Sets the view shown when the list has no items.
     */
    public void setEmptyView(View emptyView);
 
    /**
     * Should be called by {@link #setEmptyView(android.view.View)} to perform the actual
     * {@link android.view.View} assignment. Subclasses can override this method to set the empty
     * {@link android.view.View} on an internal {@link android.widget.AbsListView}-derived
     * instance.
     * @param emptyView The empty {@link android.view.View}
     */
    public void setEmptyViewInternal(View emptyView);
 
}
