/*
 * Event carrying a message string; LiveVideoController posts one on the application event bus.
 */
package unnamed;

public final class ToastMessage {
    public String message;

    public ToastMessage(String message) {
        this.message = message;
    }
}
