/*
 * Runs tasks on a fixed pool sized by TaskScheduler and records each Future under its id, which
 * the task itself removes when it returns.
 */
package com.dalrevex.common_api.pool.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class ThreadExecutor {
    private ExecutorService executor;

    private ThreadExecutor() {
        createExecutor();
    }

    private void createExecutor() {
        executor = Executors.newFixedThreadPool(TaskScheduler.getInstance().getPoolSize());
    }

    private static class ThreadExecutorHolder {
        private final static ThreadExecutor instance = new ThreadExecutor();
    }

    static ThreadExecutor getInstance() {
        return ThreadExecutorHolder.instance;
    }

    /**
     * A failed submit, such as one after shutdown, rebuilds the pool under a lock if it is missing
     * or shut down, then tries once more; a second failure drops the task without notice.
     */
    void execute(int id, Runnable runnable) {
        try {
            submitTask(id, runnable);
        } catch (Exception e) {
            synchronized (this) {
                if (executor == null || executor.isShutdown()) createExecutor();
            }
            try {
                submitTask(id, runnable);
            } catch (Exception ex) {
            }
        }
    }

    private void submitTask(int id, Runnable runnable) {
        Future future = executor.submit(() -> runAndRelease(runnable, id));
        FutureRegistry.getInstance().put(id, future);
    }

    private static void runAndRelease(Runnable runnable, int id) {
        runnable.run();
        FutureRegistry.getInstance().remove(id);
    }

    void shutdown() {
        // shutdownNow interrupts running tasks and discards queued ones, which then never run;
        // clearing the registry drops their ids.
        executor.shutdownNow();
        FutureRegistry.getInstance().clear();
    }
}
