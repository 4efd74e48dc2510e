/*
 * Runs tasks on the main thread, either at once or once a caller-supplied readiness condition
 * holds. A DelayedRunner submits a polling job to TaskScheduler. That job checks the Readiness
 * every delayMillis, then posts the task through the dispatcher's main-thread Handler. The static
 * background HandlerThread is started when the class loads.
 */
package com.dalrevex.dj.business_api.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dalrevex.common_api.pool.executor.TaskScheduler;

public class ThreadDispatcher {

  private static Handler mainHandler = new Handler(Looper.getMainLooper());
  private static HandlerThread backgroundThread = new HandlerThread("background");
  private static Handler backgroundHandler;

  static {
    // The thread must be started before getLooper, which blocks until the thread's looper exists.
    backgroundThread.start();
    backgroundHandler = new Handler(backgroundThread.getLooper());
  }

  private ThreadDispatcher() {
  }

  public static ThreadDispatcher newInstance() {
    return new ThreadDispatcher();
  }

  public void post(Runnable task) {
    mainHandler.post(task);
  }

  public DelayedRunner newDelayedRunner() {
    return new DelayedRunner(this);
  }

  public class DelayedRunner {

    private ThreadDispatcher dispatcher;
    /**
     * By default a task is ready at once, and polls are 100 ms apart.
     */
    private Readiness readiness = new AlwaysReady();
    private long delayMillis = 100;

    private DelayedRunner(ThreadDispatcher dispatcher) {
      this.dispatcher = dispatcher;
    }

    public DelayedRunner setReadiness(@NonNull Readiness readiness) {
      this.readiness = readiness;
      return this;
    }

    public DelayedRunner setDelay(long delayMillis) {
      this.delayMillis = delayMillis;
      return this;
    }

    /**
     * Returns immediately; the task runs later on the main thread.
     */
    public void run(Runnable task) {
      TaskScheduler.getInstance().submit(() -> runWhenReady(task));
    }

    // Polls readiness on a worker thread, then posts the task to the main thread
    private void runWhenReady(Runnable task) {
      try {
        boolean ready = readiness.isReady();
        // Readiness is checked before any sleep, so an already-ready condition posts with no
        // delay. A condition that never holds keeps the worker thread busy indefinitely.
        while (!ready) {
          Thread.sleep(delayMillis);
          ready = readiness.isReady();
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
      try {
        dispatcher.post(task);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }

    private class AlwaysReady implements Readiness {

      @Override
      public boolean isReady() {
        return true;
      }
    }
  }

  public interface Readiness {
    boolean isReady();
  }
}
