/*
 * Declares a callback that takes a millisecond value through tick and reports completion through
 * isDone.
 */
package com.dalrevex.base.callback;

public interface Ticker {
    void tick(long millis);
    boolean isDone();
}
