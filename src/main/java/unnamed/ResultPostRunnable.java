/*
 * Main-thread step of executeWithResult. It hands the computed value to the task's onResult, then
 * shuts down the owning BackgroundTask, which drops its executor after each delivered result.
 */
package unnamed;

final class ResultPostRunnable implements Runnable {
    private ResultTaskRunnable parent;
    private Object result;

    ResultPostRunnable(ResultTaskRunnable resultTaskRunnable, Object result) {
        this.parent = resultTaskRunnable;
        this.result = result;
    }

    @Override
    public final void run() {
        this.parent.resultTask.onResult(this.result);
        this.parent.owner.shutdown();
    }
}
