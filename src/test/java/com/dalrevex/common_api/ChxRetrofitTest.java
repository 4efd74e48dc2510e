/*
 * Tests the Retrofit layer against a local HttpServer. The server is started once per class on a
 * free port, and RetrofitFactory is pointed at it with a string converter. RetrofitManager then
 * builds EchoApi from that setup. Each setUp resets the /slow latch and registers a new progress
 * callback that writes to this instance's list. Recorder captures the callback outcome, and its
 * await pumps the Robolectric main looper, because callbacks posted to the main thread run only
 * when that looper is idled.
 */
package com.dalrevex.common_api;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrevex.common_api.retrofit.RetrofitManager;
import com.dalrevex.common_api.retrofit.adapter.Chx;
import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;
import com.dalrevex.common_api.retrofit.converter.StringConverterFactory;
import com.dalrevex.common_api.retrofit.retrofit.RetrofitFactory;
import com.dalrevex.common_api.retrofit.utils.HttpRequestProgressManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The Retrofit layer under the API calls: Chx calls, callbacks on the main thread, the global progress callbacks, cancel by tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)  // the library layer alone, without the app's start
public class ChxRetrofitTest {
    public interface EchoApi {
        @GET("echo")
        Chx<String> echo(@Query("v") String value);

        @GET("missing")
        Chx<String> missing();

        @GET("slow")
        Chx<String> slow();
    }

    /** One server for the class: RetrofitManager keeps the base URL it was first built with. */
    private static HttpServer server;
    /**
     * Static because the server handler is created once and reads this field. Assigning a new
     * latch in each setUp lets that one handler signal the current test once /slow has been
     * received.
     */
    private static CountDownLatch slowRequestArrived;
    /**
     * An instance field, so each test method starts with an empty record even though the callbacks
     * are global.
     */
    private final List<String> progress = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        slowRequestArrived = new CountDownLatch(1);
        HttpRequestProgressManager.getInstance().addCallback(new HttpRequestProgressManager.HttpProgressCallback<Object>() {
            // Keeps the part from the last '/' onward. For example, a request to /echo?v=a on the
            // local port is recorded as "/echo?v=a".
            public void start(String url) { progress.add("start " + url.substring(url.lastIndexOf('/'))); }
            public void response(Object msg) { progress.add("response " + msg); }
            public void onFailure(Throwable t) { progress.add("failure"); }
            public void end(String url) { progress.add("end"); }
        });
        // Only the first setUp builds the server; later ones just reset the latch and add a
        // callback.
        if (server != null) {
            return;
        }
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /slow holds its answer for 3 seconds so the call is still open when the test cancels
            // it.
            if (path.equals("/slow")) {
                slowRequestArrived.countDown();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
            }
            // /echo returns its raw query, so echo("a") answers "v=a". Every other path, /slow
            // included, answers "no such page", and only /missing gets status 404.
            byte[] body = (path.equals("/echo") ? exchange.getRequestURI().getQuery() : "no such page").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            // A cancelled /slow call closes its connection, so this write can throw; the handler
            // swallows that.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (Exception ignored) {
            }
        });
        server.start();
        // The base URL ends in "/" so that relative paths such as "echo" resolve under it, which
        // Retrofit requires.
        RetrofitFactory.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(StringConverterFactory.create());
    }

    /** Records what reached the callback, and on which thread. */
    private static class Recorder extends ChxCallback<String> {
        Response<String> response;
        Throwable failure;
        boolean onMainThread;
        ChxCall<String> call;

        @Override
        protected void onResponse(ChxCall<String> call, Response<String> response) {
            this.call = call;
            this.response = response;
            // Records whether the callback ran on the main looper, which both tests check.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        protected void onFailure(ChxCall<String> call, Throwable t) {
            super.onFailure(call, t);
            this.call = call;
            failure = t;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Polls for up to 10 seconds, idling the main looper on each pass so that posted callbacks
         * run. On timeout it returns without failing, and the assertions that follow report the
         * problem.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (response == null && failure == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void enqueueAndExecuteAnswerOnTheMainThread() throws Exception {
        EchoApi api = RetrofitManager.get().create(EchoApi.class);
        Recorder async = new Recorder();
        api.echo("a").enqueue(async);
        async.await();
        assertEquals("v=a", async.response.body());
        assertTrue(async.onMainThread);
        // One enqueue produces, in order: start with the path and query, response with the body,
        // then end.
        assertEquals("[start /echo?v=a, response v=a, end]", progress.toString());

        Recorder sync = new Recorder();
        // execute runs on the worker thread and returns the Response, but the callback is still
        // expected on the main thread. That is why sync.await pumps the looper after join.
        Thread worker = new Thread(() -> assertEquals("v=b", api.echo("b").execute(sync).body()));
        worker.start();
        worker.join();
        sync.await();
        assertEquals("v=b", sync.response.body());
        assertTrue(sync.onMainThread);

        // A 404 reaches onResponse through enqueue, and onFailure through execute.
        Recorder notFound = new Recorder();
        api.missing().enqueue(notFound);
        notFound.await();
        assertFalse(notFound.response.isSuccessful());
        assertEquals("no such page", notFound.response.errorBody().string());
        Recorder notFoundSync = new Recorder();
        api.missing().execute(notFoundSync);
        notFoundSync.await();
        // A 404 through execute goes to onFailure, so no response is recorded, and the entry
        // before the last progress entry is "failure".
        assertNull(notFoundSync.response);
        assertTrue(progress.get(progress.size() - 2).equals("failure"));
    }

    @Test
    public void cancelByTagStopsTheTaggedCalls() throws Exception {
        Recorder slow = new Recorder();
        // Creating the API under the tag "page" groups its calls, so cancelRequestByTag("page")
        // can reach this one.
        RetrofitManager.get().create("page", EchoApi.class).slow().enqueue(slow);
        // Waits until the server has the request, so the cancel hits a call that is actually in
        // flight.
        assertTrue(slowRequestArrived.await(5, TimeUnit.SECONDS));
        RetrofitManager.get().cancelRequestByTag("page");
        slow.await();
        assertTrue(slow.call.isCanceled());
        assertEquals("Canceled", slow.failure.getMessage());
    }
}
