package unnamed;

/**
 * Told when a view asks for its content to be loaded again.
 */
public interface OnReloadListener {
    void onReload();
}
