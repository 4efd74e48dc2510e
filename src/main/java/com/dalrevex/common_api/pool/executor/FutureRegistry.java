/*
 * Maps task ids to their Futures so that tasks can be cancelled by id. ThreadExecutor adds an
 * entry on submit, and the task removes it when it finishes; the package-visible methods are
 * synchronized on the registry.
 */
package com.dalrevex.common_api.pool.executor;

import android.util.SparseArray;

import java.util.concurrent.Future;

class FutureRegistry {
    private SparseArray<Future> futures;

    private FutureRegistry() {
        futures = new SparseArray<>();
    }

    private static class FutureRegistryHolder {
        private final static FutureRegistry instance = new FutureRegistry();
    }

    static FutureRegistry getInstance() {
        return FutureRegistryHolder.instance;
    }

    synchronized void put(int id, Future future) {
        futures.append(id, future);
    }

    private Future getValid(int id) {
        Future future = futures.get(id);
        if (future != null && future.isCancelled()) {
            remove(id);
        }
        return future;
    }

    synchronized void remove(int id) {
        futures.remove(id);
        removeCancelled();
    }

    /**
     * A running or queued task is cancelled with interruption but stays registered; its slot is
     * set to null by the next remove of any id. An already cancelled future is just removed.
     */
    synchronized void cancel(int id) {
        Future future = getValid(id);
        if (future == null) return;
        if (future.isCancelled()) remove(id);
        else future.cancel(true);
    }

    // Clears the slots that still hold cancelled futures
    private void removeCancelled() {
        int size = futures.size();
        for (int i = 0; i < size; i++) {
            Future future = futures.valueAt(i);
            if (future != null && future.isCancelled()) {
                futures.setValueAt(i, null);
            }
        }
    }

    synchronized void clear() {
        futures.clear();
    }
}
