package unnamed;

/**
 * Told when the home key (or the recent-apps key, the lock, the assistant) sends the app to the back.
 */
public interface OnBottomRefresh {
    void onBottomRefresh();
}
