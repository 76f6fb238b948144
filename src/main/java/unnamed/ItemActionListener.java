package unnamed;

/**
 * Told when the row at a position has been deleted.
 */
public interface ItemActionListener {
    void onItemDeleted(int position);
}
