/*
 * Runs a countdown counted in seconds on Android's CountDownTimer and reports the whole seconds
 * left to a Callback. Configure it with setDuration, then call start. cancel stops the most
 * recently started timer and is a no-op before any start.
 */
package com.dalrevex.base.timer;

import android.os.CountDownTimer;

public class CountDownHelper {
    private int duration = 60;
    /**
     * Tick spacing in seconds, turned into milliseconds when start runs.
     */
    private int interval = 1;


    private CountDownTimer timer;

    private CountDownHelper() {

    }


    public static CountDownHelper create() {
        return new CountDownHelper();
    }

    public CountDownHelper setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void start(CountDownHelper.Callback callback) {
        // Seconds become milliseconds here: the defaults of 60 and 1 give a 60000 ms run with 1000
        // ms ticks.
        timer = new CountDownTimer(duration * 1000, interval * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms remaining is reported as 59.
                callback.onTick((int) (millisUntilFinished / 1000), CountDownHelper.this);
            }

            @Override
            public void onFinish() {
                callback.onFinish(CountDownHelper.this);
            }
        };
        timer.start();
    }

    public interface Callback {
        void onTick(int second, CountDownHelper helper);

        void onFinish(CountDownHelper helper);
    }
}
