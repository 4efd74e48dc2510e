/*
 * Wraps a SocializeListener so that each callback first runs an optional FinishCallback and then
 * forwards to the wrapped listener at most once. After the first forwarded callback, the listener
 * reference is dropped.
 */
package com.qihoo.socialize.callback;

import com.qihoo.socialize.FinishCallback;
import com.qihoo.socialize.SocializeException;
import com.qihoo.socialize.SocializeListener;

import java.util.Map;

public class ResultDispatcher implements SocializeListener {
    
    private FinishCallback finisher;
    private SocializeListener listener;

    public ResultDispatcher(FinishCallback finisher, SocializeListener listener) {
        this.finisher = finisher;
        this.listener = listener;
    }

    @Override
    public void onComplete(String platform, int code, Map<String, String> maps) {
        finish();
        if (listener != null) {
            listener.onComplete(platform, code, maps);
        }
        // Nulling the listener makes any later onComplete, onError or onCancel skip forwarding.
        // The finisher is kept, so finish() still runs on every call.
        listener = null;
    }

    @Override
    public void onError(String platform, int code, SocializeException e) {
        finish();
        if (listener != null) {
            listener.onError(platform, code, e);
        }
        listener = null;
    }

    @Override
    public void onCancel(String platform, int code) {
        finish();
        if (listener != null) {
            listener.onCancel(platform, code);
        }
        listener = null;
    }

    private void finish() {
        if (finisher != null) {
            finisher.onFinish();
        }
    }
}
