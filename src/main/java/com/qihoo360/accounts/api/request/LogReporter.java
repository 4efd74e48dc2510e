/*
 * Queues diagnostic log reports and posts them to a reporting server in the background. report()
 * wraps extra fields and an error in a payload builder and submits a ReportTask to one shared
 * single-thread executor. The task builds the JSON payload, sends it as the UserIntf.reportLog
 * action and discards the reply.
 */
package com.qihoo360.accounts.api.request;

import android.content.Context;

import com.qihoo360.accounts.api.http.HttpExecutor;
import com.qihoo360.accounts.api.http.HttpRequestConfig;
import com.qihoo360.accounts.api.http.response.ResponseHolder;
import com.qihoo360.accounts.api.request.support.ApiRequest;
import com.qihoo360.accounts.api.request.support.ServerConfig;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上报辅助类
 */
public class LogReporter {

    /**
     * Shared by every report, so tasks run one at a time, in submission order, on a single worker
     * thread separate from the caller.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static void submit(Context context, String type, String key, LogPayload payload) {
        executor.execute(new ReportTask(context, type, key, payload));
    }
    
    /**
     * Reports whose key is UserIntf.reportLog, the action ReportTask itself sends, are dropped,
     * and a null key throws NullPointerException. The log type is always net on this path.
     */
    public static void report(Context context, String key, Map<String, String> extras, Throwable error) {
        // do not report the log
        if (key.equals("UserIntf.reportLog")) {
            return;
        }
        submit(context, "net", key,new ErrorPayloadBuilder(extras, error));
    }

    /**
     * Defers JSON building until the report task runs, so the payload is assembled on the executor
     * thread rather than in report().
     */
    static class ErrorPayloadBuilder implements LogPayload {
        
        private Map<String, String> extras;

        private Throwable error;

        public ErrorPayloadBuilder(Map<String, String> extras, Throwable error) {
            this.extras = extras;
            this.error = error;
        }

        @Override
        public String build() {
            JSONObject json = new JSONObject();
            try {
                // A null error gives an empty message; a null message on the outer error gives
                // "null".
                StringBuffer errorMsg = new StringBuffer(error == null ? "" : String.valueOf(error.getMessage()));
                Throwable cause = error == null ? null : error.getCause();
                // Appends each cause's message after a bar. For example, an error with message
                // timeout whose cause says reset gives timeout|reset.
                while (cause != null) {
                    errorMsg.append("|").append(cause.getMessage());
                    cause = cause.getCause();
                }
                json.put("errorMsg", errorMsg.toString());
                if (extras != null && !extras.isEmpty()) {
                    // Extras are written after errorMsg, so an extra keyed errorMsg replaces it.
                    for (Map.Entry<String, String> entry : extras.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                // On a JSON error, the fields put so far are kept and still returned; any other
                // exception is swallowed the same way.
                e.printStackTrace();
            } catch (Exception e) {
                
            }
            return json.toString();
        }
        
    }

    private static class ReportTask implements Runnable {

        private Context context;
        private String logType;
        private String logKey;
        private LogPayload payload;

        public ReportTask(Context context, String type, String key, LogPayload payload) {
            this.context = context;
            this.logType = type;
            this.logKey = key;
            this.payload = payload;
        }

        @Override
        public void run() {
            // Each report targets a ServerConfig built from a fixed host plus the default config,
            // with log_type, log_key and the built payload as params.
            ApiRequest request = new ApiRequest(context, new ServerConfig("report.passport.example", ServerConfig.getDefault()), "UserIntf.reportLog").addParam("log_type",
                    logType).addParam("log_key", logKey).addParam("log_msg", payload.build());
            HttpRequestConfig httpRequest = new HttpRequestConfig();
            httpRequest.setUrl(request.getUrl());
            httpRequest.addHeader("Cookie", request.getCookie());
            httpRequest.setParams(request.getParams());
            ResponseHolder<String> response = new ResponseHolder<String>();
            HttpExecutor client = new HttpExecutor(httpRequest);
            // The decoded body is never read, and every Throwable is swallowed, so a failed report
            // leaves no trace.
            try {
                response.body = client.requestString();
                response.body = request.decodeResponse(response.body);
            } catch (Throwable e) {
            }
        }
        
    }
}
