/*
 * Checks that the main screen's flutter_container shows the engine cached under "eps_engine". That
 * engine must have the initial route "enterprise_page" and must already have sent a setEnv message
 * to Dart on channel com.dalrevex.dj/enterprise_service. The test then plays Dart's side of that
 * channel through call. call invokes a method, waits for the asynchronous Result and parses the
 * reply as JSON. The getHomeData and getQCMSListData replies carry the server's status code and
 * body.
 */
package com.dalrevex.dj.enterprise_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrevex.dj_android.MainActivity;
import com.dalrevex.testing.TestApp;
import com.rong.cheng.enterprise_service.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/**
 * The enterprise-service tab shows the Flutter page of the engine that the app's start warmed
 * up; the page's calls for its data reach the API and the replies come back.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTabTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /** A call of the page, as Dart would make it, and the reply it gets. */
    private static JSONObject call(DartExecutor dart, String method, Object arguments) throws Exception {
        Object[] reply = new Object[1];
        // callFromDart returns whether a handler took the call; the Result is answered later, once
        // the API replies, which is why the wait follows.
        assertTrue(dart.callFromDart("com.dalrevex.dj/enterprise_service", method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply[0] = errorMessage;
            }

            @Override
            public void notImplemented() {
                // This text is not JSON, so the parse below throws when the method is not
                // implemented.
                reply[0] = "not implemented";
            }
        }));
        TestApp.waitFor(() -> reply[0] != null);
        return new JSONObject((String) reply[0]);
    }

    @Test
    public void showsTheFlutterPageAndAnswersItsCalls() throws Exception {
        MainActivity main = TestApp.launchMain().get();
        FlutterView page = main.findViewById(R.id.flutter_container);
        FlutterEngine engine = FlutterEngineCache.getInstance().get("eps_engine");
        assertEquals(engine, page.getAttachedFlutterEngine());
        TestApp.waitFor(() -> page.getVisibility() == View.VISIBLE);  // on its first frame
        assertEquals("enterprise_page", engine.getNavigationChannel().getInitialRoute());
        assertTrue(engine.getDartExecutor().sentToDart.contains("com.dalrevex.dj/enterprise_service setEnv"));

        JSONObject home = call(engine.getDartExecutor(), "getHomeData", null);
        assertEquals(200, home.getInt("statusCode"));
        assertEquals("工商注册", home.getJSONObject("body").getJSONObject("data").getJSONArray("categories").getJSONObject(0).getString("name"));

        // Asks for page 2, two items per page, of dtid 1; the title checked is the first item on
        // that page.
        Map<String, Integer> page2 = new HashMap<>();
        page2.put("dtid", 1);
        page2.put("page", 2);
        page2.put("pageSize", 2);
        JSONObject list = call(engine.getDartExecutor(), "getQCMSListData", page2);
        assertEquals("公司变更指南", list.getJSONObject("body").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("title"));
    }
}
