/*
 * Single-method callback taking a boolean state; ConnectionStateManager holds registered instances
 * in its listener list.
 */
package unnamed;

public interface ConnectionStateListener {
    void onStateChanged(boolean state);
}
