/*
 * Callback fired when a scrolled list reaches its end.
 */
package unnamed;

public interface LoadMoreListener {
    void onLoadMore();
}
