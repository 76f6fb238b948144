/*
 * Factories for ExecutorServices. The single-size variant is a plain fixed pool; the others build
 * a ThreadPoolExecutor whose queue holds at most maximumPoolSize tasks, where rejected tasks are
 * parked in waiteList instead of failing, and each finished task lets the oldest parked one be
 * resubmitted.
 */
package com.base.lang;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池配置
 *
 */
public class ThreadPoolManager {

    private ExecutorService service = null;
    private LinkedList<Runnable> waiteList = new LinkedList<Runnable>();

    public static ExecutorService newExecutorService(int poolSize) {
        return Executors.newFixedThreadPool(poolSize);
    }


    private RejectedExecutionHandler executionHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            synchronized (waiteList) {
                waiteList.add(r);
            }
        }
    };

    public static ExecutorService newExecutorService(int poolSize, int maximumPoolSize) {
        return new ThreadPoolManager(poolSize, maximumPoolSize, 0l).service;
    }

    public static ExecutorService newExecutorService(int poolSize, int maximumPoolSize, long keepAliveTime_ms) {
        return new ThreadPoolManager(poolSize, maximumPoolSize, keepAliveTime_ms).service;
    }

    private ThreadPoolManager(int corePoolSize, int maximumPoolSize, long keepAliveTime_ms) {
        // Example: core 2, max 4: two threads run, four tasks queue, then threads grow to four;
        // the ninth concurrent task is rejected into waiteList.
        service = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime_ms, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(maximumPoolSize), executionHandler) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                // Only one parked task is moved per completion, and only while the queue has room;
                // waiteList is locked because rejections arrive from submitting threads.
                if (getQueue().size() < getMaximumPoolSize()) {
                    synchronized (waiteList) {
                        if (waiteList
                                .size() != 0) {
                            execute(waiteList
                                    .removeFirst());
                        }
                    }
                }
            }
        };
    }

}
