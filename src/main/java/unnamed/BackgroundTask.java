/*
 * Runs caller work on a single-thread executor created on first use, and for result-producing
 * tasks hands the value back on the main thread through mainHandler. executeTask and
 * executeWithResult both return this for chaining. shutdown discards the executor, so the next
 * submission builds a fresh one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundTask<T> {
    public ExecutorService executor;
    Handler mainHandler;

    public BackgroundTask() {
        // Bound to the main looper explicitly, so a BackgroundTask can be constructed on any
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final BackgroundTask<T> executeTask(TaskAction<T> action) {
        if (this.executor == null) {
            // A pool of one thread runs submitted tasks one at a time, in submission order.
            this.executor = Executors.newFixedThreadPool(1);
        }
        this.executor.submit(new TaskRunnable(this, action));
        return this;
    }

    public final BackgroundTask<T> executeWithResult(ResultTask<T> task) {
        if (this.executor == null) {
            this.executor = Executors.newFixedThreadPool(1);
        }
        this.executor.submit(new ResultTaskRunnable(this, task));
        return this;
    }

    public final void shutdown() {
        if (this.executor != null) {
            // shutdownNow interrupts the running task and drops queued ones. ResultPostRunnable
            // calls this after it delivers each result.
            this.executor.shutdownNow();
            this.executor = null;
        }
    }
}
