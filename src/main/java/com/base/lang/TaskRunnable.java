/*
 * Base unit of background work: a worker calls run() for the result, subclasses override result
 * and progressUpdate as needed, and putProgress hands progress to the listener set through
 * addLinstener. runMode records INIT, RUNNING or STOP.
 */
package com.base.lang;

public abstract class TaskRunnable<Result, Progress> {

    private UIListener l = null;

    public void addLinstener(UIListener l) {
        this.l = l;
    }

    public abstract Result run();

    protected void result(Result result) {
    }

    protected void progressUpdate(Progress progress) {
    }

    public void putProgress(Progress progress) {
        // Requires addLinstener to have been called first; WorkThread does so before calling
        // run().
        l.doProgress(this, progress);
    }

    public interface UIListener {
        public <Progress> void doProgress(TaskRunnable task, Progress progress);
    }

    private int runMode = 0; //0:初始化1:运行中2:已完成
    public static final int INIT = 0;
    public static final int RUNNING = 1;
    public static final int STOP = 2;

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

}
