/*
 * Worker-thread wrapper used by executeTask. It calls execute on the action and skips a null
 * action.
 */
package unnamed;

final class TaskRunnable implements Runnable {
    private TaskAction task;

    TaskRunnable(BackgroundTask backgroundTask, TaskAction taskAction) {
        this.task = taskAction;
    }

    @Override
    public final void run() {
        if (this.task != null) {
            this.task.execute();
        }
    }
}
