/*
 * Worker thread owned by a ThreadManager that starts itself on construction and loops: waitThread
 * fetches a task or blocks, the task runs on this thread, and its result is posted to the main
 * looper. Progress reported during run is posted to the main thread too, and any update not yet
 * delivered is cancelled when the result is posted. free clears start so the loop stops.
 */
package com.base.lang;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class WorkThread extends Thread implements TaskRunnable.UIListener {

    public TaskRunnable<Object, Object> task = null; //当前任务
    public TaskRunnable<Object, Object> bufTask = null; //新任务

    private ThreadManager manager = null;
    private Handler handlerProgress = null;
    private Handler handlerResult = new Handler(Looper.getMainLooper());
    private BlockingQueue<Runnable> progressBlock = null;

    public static final int NEW = 0;
    public static final int RUNNING = 1;
    public static final int FINISHED = 2;
    /**
     * NEW while idle, RUNNING during run(), FINISHED after it returns.
     */
    public int state = NEW;
    private boolean start = false;

    public WorkThread(ThreadManager manager) {
        this.manager = manager;
        // start is set before start() so the run loop sees true from its first check.
        start = true;
        start();
    }

    @Override
    public void run() {
        doInBackground();
    }

    private void doInBackground() {
        // waitThread returns true only when keepAliveTime retires this thread; a cleared start
        // flag also ends the loop.
        while (!waitThread() && start) {
            manager.taskCount.getAndIncrement();
            state = RUNNING;
            // The listener must be attached before run so putProgress calls inside run reach
            // doProgress.
            task.addLinstener(this);
            task.setRunMode(TaskRunnable.RUNNING);
            setResult(task, task.run());
            state = FINISHED;
            task.setRunMode(TaskRunnable.STOP);
            manager.taskCount.getAndDecrement();
        }
    }

    @SuppressWarnings("unchecked")
    private boolean waitThread() {
        boolean isFree = false;
        while (start) {
            bufTask = (TaskRunnable<Object, Object>) manager.getTask();
            if (bufTask != null) {
                task = bufTask;
                break;
            }
            state = NEW;
            // In a fixed pool isBack is always false, so the thread waits and retries getTask
            // after each wake-up.
            if (!manager.isBack()) {
                manager.nowWait();
            } else {
                // keepAliveTime returns null once this thread has been removed from the pool; a
                // non-null result is run as the next task.
                isFree = (bufTask = (TaskRunnable<Object, Object>) manager.keepAliveTime(this)) == null;
                if (!isFree) {
                    task = bufTask;
                }
                break;
            }
        }
        return isFree;
    }

    public void free() { // 释放该线程
        start = false;
    }

    private synchronized void setResult(final TaskRunnable<Object, Object> task, final Object result) {
        // progressBlock is null if the task never reported progress, so there is nothing to
        // cancel.
        if (progressBlock != null) {
            while (true) {
                Runnable buf = progressBlock.poll();
                if (buf == null) {
                    break;
                }
                // Removing posted progress runnables that have not yet run keeps any
                // progressUpdate from arriving after result.
                handlerProgress.removeCallbacks(buf);
            }
        }
        handlerResult.post(new Runnable() {
            @Override
            public void run() {
                task.result(result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <Progress> void doProgress(final TaskRunnable task, final Progress progress) {
        // Created on first progress report; the Handler uses the main looper even though this runs
        // on the worker thread.
        if (handlerProgress == null) {
            handlerProgress = new Handler(Looper.getMainLooper());
            progressBlock = new LinkedBlockingQueue<Runnable>();
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Each delivered update removes one entry, so the queue size tracks updates still
                // pending; updates for a task already in STOP are skipped.
                progressBlock.poll();
                if (task.getRunMode() != TaskRunnable.STOP) {
                    task.progressUpdate(progress);
                }
            }
        };
        progressBlock.add(run);
        handlerProgress.post(run);
    }


}
