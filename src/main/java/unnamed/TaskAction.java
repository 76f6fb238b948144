/*
 * Fire-and-forget work that BackgroundTask.executeTask runs on its worker thread, returning no
 * result.
 */
package unnamed;

public interface TaskAction<T> {
    void execute();
}
