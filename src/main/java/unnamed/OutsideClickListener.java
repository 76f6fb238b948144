/*
 * Callback that handleAlphaTouch fires when a release falls within the parent view's bounds.
 */
package unnamed;

public interface OutsideClickListener {
    void onOutsideClick();
}
