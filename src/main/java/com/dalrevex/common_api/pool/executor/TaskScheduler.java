/*
 * Public entry for running work on the shared pool: it hands out ids, submits runnables through
 * ThreadExecutor and cancels them through FutureRegistry.
 */
package com.dalrevex.common_api.pool.executor;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskScheduler {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * One thread more than the processor count, e.g. 5 threads on 4 cores; read when
     * ThreadExecutor builds its pool.
     */
    private int poolSize = cpuCount + 1;

    private static class TaskSchedulerHolder {
        private final static TaskScheduler instance = new TaskScheduler();
    }

    public static TaskScheduler getInstance() {
        return TaskSchedulerHolder.instance;
    }

    int getPoolSize() {
        return poolSize;
    }

    public long submit(Runnable runnable) {
        int id = nextId();
        execute(id, runnable);
        return id;
    }

    public void execute(int id, Runnable runnable) {
        ThreadExecutor.getInstance().execute(id, runnable);
    }

    public void cancel(int id) {
        FutureRegistry.getInstance().cancel(id);
    }

    /**
     * Stops running tasks and drops queued ones; the next execute builds a new pool.
     */
    public void cancelAll() {
        ThreadExecutor.getInstance().shutdown();
    }

    private final AtomicInteger idSequence = new AtomicInteger(timeSeed());

    // Task id: a counter seeded from the start time, so each call gets a distinct id
    private int nextId() {
        return idSequence.incrementAndGet();
    }

    private static int timeSeed() {
        long now = System.currentTimeMillis();
        // Example: now = 5,000,000,000 gives 5,000,000,000 - 5 = 4,999,999,995, and the int cast
        // keeps only the low 32 bits.
        return (int) (now - now / 1000000000);
    }
}
