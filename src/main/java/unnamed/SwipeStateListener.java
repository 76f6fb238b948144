package unnamed;

/**
 * Told when a row's delete button is shown (edit mode) or hidden.
 */
public interface SwipeStateListener {
    void onSwipeStateChanged(boolean editMode);
}
