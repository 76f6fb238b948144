/*
 * Receives a list item together with a value produced for it.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(ListItem item, Object value);
}
