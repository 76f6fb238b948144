/*
 * Small thread pool in which WorkThreads pull TaskRunnables from a shared list guarded by the
 * manager's own monitor. submit appends a task and priorSubmit puts it at the front; each
 * submission either wakes one waiting worker or, in a flexible pool, adds a thread up to the
 * maximum. Idle workers block in nowWait, or, in a flexible pool with more threads than the
 * minimum and an empty list, call keepAliveTime and may retire. free stops all workers and nulls
 * threadList, after which execute throws.
 */
package com.base.lang;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {

    private LinkedList<WorkThread> threadList = null;
    private ArrayList<TaskRunnable<?, ?>> taskList = null;
    private int minThread = 0; //最小
    private int maxThread = 0; //最大
    public boolean isFlex = false;
    /**
     * WorkThread increments this before each run and decrements it after, so it counts running
     * tasks, not queued ones.
     */
    protected AtomicInteger taskCount;
    private AtomicInteger prepareTaskCount;
    private AtomicInteger nowThreadCount;
    private boolean isWake = false;
    private final long keepAliveTime_ms;


    /**
     * Fixed-size pool: min and max stay 0 and isFlex false, so isBack is always false and threads
     * are never added or retired; number must be at least 1 or init throws.
     */
    private ThreadManager(int number) {
        keepAliveTime_ms = 0;
        nowThreadCount = new AtomicInteger(number);
        init();
    }

    /**
     * min must be at least 1 (checked in init) and not above max; for example min 2, max 1 throws.
     */
    private ThreadManager(int min, int max, long keepAliveTime_ms) {
        nowThreadCount = new AtomicInteger(min);
        minThread = min;
        maxThread = max;
        this.keepAliveTime_ms = keepAliveTime_ms;
        isFlex = true;
        if (min > max) {
            throw new RuntimeException("最大线程不能小于最小线程!");
        }
        init();
    }

    /**
     * taskList must exist before the loop, because each WorkThread starts itself in its
     * constructor and immediately calls getTask.
     */
    private void init() {
        if (nowThreadCount.get() <= 0) {
            throw new RuntimeException("最小要1个线程");
        }
        taskCount = new AtomicInteger(0);
        prepareTaskCount = new AtomicInteger(0);
        threadList = new LinkedList<WorkThread>();
        taskList = new ArrayList<TaskRunnable<?, ?>>();
        for (int i = 0; i < nowThreadCount.get(); i++) {
            WorkThread workThread = new WorkThread(this);
            threadList.add(workThread);
        }
    }

    public static ThreadManager newThreadPool(int number) {
        return new ThreadManager(number);
    }

    public static ThreadManager newThreadPool(int min, int max) {
        return new ThreadManager(min, max, 0l);
    }

    public static ThreadManager newThreadPool(int min, int max, long keepAliveTime_ms) {
        return new ThreadManager(min, max, keepAliveTime_ms);
    }

    public void submit(TaskRunnable<?, ?> task) {
        execute(task, false);
    }

    public void priorSubmit(TaskRunnable<?, ?> task) {
        execute(task, true);
    }

    /**
     * Synchronized on the manager, like getTask and nowWait, so queue changes and wake-ups cannot
     * interleave; a null task is ignored.
     */
    private synchronized void execute(final TaskRunnable<?, ?> task, boolean isFirst) {
        if (threadList == null) {
            throw new RuntimeException("线程池为空!");
        }
        if (task != null) {
            if (isFirst) {
                taskList.add(0, task);
            } else {
                taskList.add(task);
            }
            // If a worker is waiting, wake one; otherwise grow a flexible pool by one thread.
            // Example: min 1, max 3, two busy threads, none waiting: a third is created; with
            // three threads the task only queues.
            if (prepareTaskCount.get() > 0) {
                nowNotify();
            } else {
                if (isFlex && threadList.size() < maxThread) {
                    WorkThread workThread = new WorkThread(this);
                    threadList.add(workThread);
                    nowThreadCount.getAndIncrement();
                }
            }
        }
    }

    /**
     * isWake lets the waiting loop tell a real wake-up from a spurious return of wait; notify
     * wakes only one waiter.
     */
    private synchronized void nowNotify() {
        isWake = true;
        notify();
    }

    protected void nowWait() {
        nowWait(0l);
    }

    /**
     * Counting itself in prepareTaskCount tells execute a worker is available. With time 0 it
     * waits until woken or until free nulls threadList; a positive time waits once and returns
     * whether woken or not.
     */
    protected synchronized void nowWait(long time) { //超时模式
        prepareTaskCount.getAndIncrement();
        while (!isWake && threadList != null) {
            try {
                wait(time);
                if (time > 0) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isWake stays true while tasks remain, so the next worker to wait returns at once instead
        // of sleeping.
        if (taskList.isEmpty()) {
            isWake = false;
        }
        prepareTaskCount.getAndDecrement();
    }

    /**
     * Example: flexible pool, min 1, two threads, empty list gives true, so the calling worker
     * goes to keepAliveTime.
     */
    protected synchronized boolean isBack() {
        return isFlex && taskList.size() == 0 && threadList.size() > minThread;
    }

    /**
     * 让当前线程等待一定的时间，如果新任务没到就退出线程
     *
     * @param workThread 当前工作线程
     * @return 新任务，为null时退出线程
     */
    protected synchronized TaskRunnable<?, ?> keepAliveTime(WorkThread workThread) {
        // With a zero keep-alive the thread leaves the list at once and null is returned, ending
        // it; otherwise it waits up to keepAliveTime_ms, takes a task if one came, and only leaves
        // if none did.
        TaskRunnable buf = null;
        if (keepAliveTime_ms == 0) {
            if (threadList.remove(workThread)) {
                nowThreadCount.getAndDecrement();
            }
        } else {
            nowWait(keepAliveTime_ms);
            buf = getTask();
            // threadList is checked because free may have nulled it during the wait.
            if (buf == null && threadList != null && threadList.remove(workThread)) {
                nowThreadCount.getAndDecrement();
            }
        }
        return buf;
    }

    /**
     * 清理线程
     */
    public synchronized void free() {
        // Each worker's start flag is cleared, then notifyAll wakes waiters; they resume only
        // after this method releases the monitor, by which time threadList is null and their wait
        // loop ends.
        Iterator<WorkThread> it = threadList.iterator();
        while (it.hasNext()) {
            WorkThread work = it.next();
            work.free();
        }
        notifyAll();
        threadList.clear();
        threadList = null;
    }

    /**
     * Takes from the front, so priorSubmit tasks run first; null when the list is empty.
     */
    protected synchronized TaskRunnable<?, ?> getTask() {
        return !taskList.isEmpty() ? taskList.remove(0) : null;
    }

    public int getMinThread() {
        return minThread;
    }

    public int getMaxThread() {
        return maxThread;
    }

    public int getTaskCount() {
        return taskCount.get();
    }


}
