package unnamed;

/**
 * Work done off the UI thread (compute) whose result is then handed back (onResult); a
 * BackgroundTask runs it as the ResultTask it is.
 */
public interface AsyncTaskCallback extends ResultTask<Object> {
    Object compute();

    void onResult(Object result);
}
