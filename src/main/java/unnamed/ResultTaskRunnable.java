/*
 * Worker-thread step of executeWithResult. It runs compute and posts the value as a
 * ResultPostRunnable through the owner's mainHandler. With a null task nothing is posted, so the
 * executor is not shut down.
 */
package unnamed;

final class ResultTaskRunnable implements Runnable {
    final BackgroundTask owner;
    final ResultTask resultTask;

    ResultTaskRunnable(BackgroundTask backgroundTask, ResultTask resultTask) {
        this.owner = backgroundTask;
        this.resultTask = resultTask;
    }

    @Override
    public final void run() {
        if (this.resultTask != null) {
            Object computeResult = this.resultTask.compute();
            this.owner.mainHandler.post(new ResultPostRunnable(this, computeResult));
        }
    }
}
