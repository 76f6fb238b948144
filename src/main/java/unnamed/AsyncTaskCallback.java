package unnamed;

/**
 * Work done off the UI thread (compute) whose result is then handed back (onResult).
 */
public interface AsyncTaskCallback {
    Object compute();

    void onResult(Object result);
}
