/*
 * Listener for key events; returns a boolean from each handled event.
 */
package com.dalrevex.dj.business_api.callback;

import android.view.KeyEvent;

public interface KeyEventListener {
    boolean onKey(int keyCode, KeyEvent event);
}
