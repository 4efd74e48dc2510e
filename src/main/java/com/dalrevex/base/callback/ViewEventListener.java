/*
 * Declares a callback that receives an item view and a string action through onEvent2.
 */
package com.dalrevex.base.callback;

import android.view.View;

public interface ViewEventListener {
    void onEvent2(View itemView, String action);
}
