/*
 * Two-phase task: compute runs on the BackgroundTask worker thread, and its value is passed to
 * onResult on the main thread.
 */
package unnamed;

public interface ResultTask<T> {
    T compute();

    void onResult(T t);
}
