package unnamed;

import android.view.View;

/**
 * Told how far a view has scrolled.
 */
public interface ViewScrollCallback {
    void onScroll(View view, int scrollY);
}
