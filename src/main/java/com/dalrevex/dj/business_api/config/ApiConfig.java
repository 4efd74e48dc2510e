/*
 * Process-wide mutable settings held in public static fields: debug and logging switches, the
 * market and API hosts with their paths, a session id, an upload URL and app credentials. host,
 * sessionId, uploadUrl and appId start as null and must be assigned by other code before use.
 */
package com.dalrevex.dj.business_api.config;

import java.util.LinkedList;
import java.util.List;

public class ApiConfig {
    public static boolean isDebug = false;
    public static boolean isLoggingEnabled = true;

    public static class MarketPaths {
        public static String host;
        public static String marketBasePath = "/static/zhihui_app/market/";
    }

    public static class ApiPaths {
        public static String host;
        public static String sessionId;


        public static String uploadUrl;

        /**
         * final fixes only the reference: callers can still add to or clear this LinkedList.
         */
        public static final List<String> toolPaths = new LinkedList<>();

        static {
            toolPaths.add("/mclient/tool/gethomedata");
            toolPaths.add("/mclient/tool/qcmslist");
        }
    }

    public static class AppKeys {
        public static String appId;
        public static String appSecret = "YOUR_APP_SECRET";
    }
}
