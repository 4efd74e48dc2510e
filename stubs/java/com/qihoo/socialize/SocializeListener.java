package com.qihoo.socialize;

import java.util.Map;

/**
 * Stand-in for the social sign-in SDK (not served): the outcome of a platform's authorization.
 */
public interface SocializeListener {
    void onComplete(String platform, int code, Map<String, String> result);

    void onError(String platform, int code, SocializeException e);

    void onCancel(String platform, int code);
}
