package unnamed;

/**
 * Told when a phone call rings or is answered.
 */
public interface InterruptListener {
    void onInterrupt();
}
