/*
 * Contract for a cache entry that builds its view and tracks visibility.
 */
package com.base.interfaces;

import android.view.View;

public interface CacheItem {

    public View initManUI(View parent, int layoutId);

    public boolean getVisible();

    public void setVisible(boolean visible);
}
