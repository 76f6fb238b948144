package unnamed;

/**
 * A pager adapter that gives the id of the page at a position.
 */
public interface PageIndexProvider {
    int getPageId(int position);
}
