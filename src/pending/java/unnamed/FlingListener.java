/*
 * Gesture listener that tells the list's fast scroller about each fling and then returns the
 * default result, which for SimpleOnGestureListener is false.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torbevo.kalaok.widget.IndexPinnedListView;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {

    private IndexPinnedListView listView;

    public FlingListener(IndexPinnedListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        IndexPinnedListView.getFastScroller(listView).onFling();
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
