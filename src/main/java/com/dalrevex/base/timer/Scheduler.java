/*
 * Runs a Job once after a delay on a Timer thread shared by every Scheduler, or right away on the
 * caller's thread through runNow. schedule, runNow and cancel all synchronize on the instance.
 * They share task as the pending handle, which schedule sets and which is cleared by cancel or
 * when a one-shot task starts.
 */
package com.dalrevex.base.timer;

import java.util.Timer;
import java.util.TimerTask;

public class Scheduler {
    private long delay = 0, period = -1;
    
    private volatile TimerTask task;

    /**
     * A single static Timer means one background thread for all instances, so a slow Job delays
     * every other scheduled Job.
     */
    private static Timer timer = new Timer();

    private Job callback;
    
    public static Scheduler create() {
        return new Scheduler();
    }

    public Scheduler setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public synchronized void schedule(Job callback) {
        this.callback = callback;
        task = new TimerTask() {
            @Override
            public void run() {
                // period -1 marks a one-shot task. The identity check stops an older task from
                // clearing the handle that a newer schedule call installed.
                if ((period == -1) && (task == this)){
                    task.cancel();
                    task = null;
                }
                // callback is read when the task runs, so the Job from the latest schedule call is
                // the one invoked.
                Scheduler.this.callback.onRun();
            }
        };
        if (period == -1) {
            timer.schedule(task, delay);
        } else {
            timer.schedule(task, delay, period);
        }

    }


    /**
     * The Job runs on the calling thread, and then any pending task is cancelled so that it does
     * not run the Job again.
     */
    public synchronized void runNow() {
        if (callback != null) {
            callback.onRun();
        }
        cancel();
    }

    public synchronized void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public interface Job {
        void onRun();
    }
}
