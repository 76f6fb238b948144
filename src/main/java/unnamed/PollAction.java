package unnamed;

/**
 * One step of a polling loop.
 */
public interface PollAction {
    void perform();
}
