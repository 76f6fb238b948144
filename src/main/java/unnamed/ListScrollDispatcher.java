/*
 * Scroll listener for list views that forwards scroll events to a per-view listener when one is
 * registered and fires loadMoreListener once the user stops at the end of the list. onScroll
 * records the visible and total item counts that onScrollStateChanged then reads, so load-more
 * decisions depend on the latest scroll callback. The bottom of the last child is also stored
 * after each state change for comparison on the next one.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import java.util.Hashtable;
import java.util.Map;

/**
 * listview等滚动视图的滚动dispatcher,实现自动触发加载更多
 */
public final class ListScrollDispatcher implements AbsListView.OnScrollListener {

    /**
     * Holds the listener most recently looked up for a view; it is reassigned on every callback.
     */
    private AbsListView.OnScrollListener delegateListener;
    public LoadMoreListener loadMoreListener;
    private Map<View, AbsListView.OnScrollListener> listenerMap;

    public ListScrollDispatcher(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        listenerMap = new Hashtable<View, AbsListView.OnScrollListener>();
    }

    /**
     * Bottom edge of the last child as recorded at the previous state change.
     */
    private int lastChildBottom = 0;
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        delegateListener = listenerMap.get(view);
        if(delegateListener != null) {
            delegateListener.onScrollStateChanged(view, scrollState);
        }

        int itemCount = view.getCount();

        // Triggers only when idle and at the last item, and only if the content overflows the list
        // (more items than are visible, or a first child at least as tall as the list).
        if(itemCount > 0 && scrollState == SCROLL_STATE_IDLE &&
                (totalCount > visibleCount || view.getChildAt(0).getHeight() >= view.getHeight())
                && view.getLastVisiblePosition() + 1 == view.getCount()) {

            View lastChild = view.getChildAt(view.getChildCount() - 1);
            // Requires that the last child has not moved below where it sat at the previous state
            // change.
            if(lastChild != null && lastChild.getBottom() <= lastChildBottom) {
                int lastChildBottom = lastChild == null? 0 : lastChild.getBottom();
                // Allows up to 5 pixels of the last child to be cut off: with a list 1000 tall and
                // a child 200 tall, a bottom of 1190 passes (190 < 195) while 1196 does not.
                boolean isLastItemFullyVisible = (lastChild != null) && (lastChildBottom - view.getHeight() < lastChild.getHeight() - 5);
                if(isLastItemFullyVisible && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
        // Recorded after every state change on a non-empty list, including ones that did not
        // trigger a load.
        if(view.getCount() != 0) {
            View lastChild = view.getChildAt(view.getChildCount() - 1);
            lastChildBottom = lastChild == null? 0 : lastChild.getBottom();
        }
    }
    private int visibleCount;
    private int totalCount;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        visibleCount = visibleItemCount;
        totalCount = totalItemCount;
        delegateListener = listenerMap.get(view);
        if(delegateListener != null) {
            delegateListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

}
