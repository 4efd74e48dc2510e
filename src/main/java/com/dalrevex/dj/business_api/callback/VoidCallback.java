/*
 * Callback with no arguments and no result, fired for an action.
 */
package com.dalrevex.dj.business_api.callback;

public interface VoidCallback {

    void onAction();
}
