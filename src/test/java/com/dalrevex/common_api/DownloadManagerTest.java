/*
 * Tests DownloadManager end to end against a local server that serves 100,000 fixed random bytes
 * at /app.apk. The server answers HEAD with the length only, and answers GET from the Range offset
 * onward, optionally cutting the body halfway. setUp also registers the application with
 * ActivityStack and makes bindService return the binder of a DownloadService that Robolectric
 * created. download() starts a request, idles the looper so the bind completes, delivers the
 * newest started-service intent to that service by hand, and polls until success or failure. The
 * single test checks a cut download, a resumed one, the MD5 check and the MD5 cached under the
 * URL.
 */
package com.dalrevex.common_api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.callback.DownloadListenerAdapter;
import com.dalrevex.common_api.download.DownloadManager;
import com.dalrevex.common_api.download.DownloadRequest;
import com.dalrevex.common_api.download.DownloadService;
import com.dalrevex.common_api.pool.cache.CacheManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** DownloadManager through DownloadService: resume with Range, rename, MD5 check, progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)  // the library layer alone, without the app's start
public class DownloadManagerTest {
    /**
     * new Random(7) in setUp fills this with the same bytes every run.
     */
    private final byte[] content = new byte[100_000];
    /**
     * Records the Range header of every GET, or null when none was sent; the test reads the last
     * one.
     */
    private final List<String> ranges = new ArrayList<>();
    private HttpServer server;
    /**
     * The test sets this to cut the next GET once; the handler clears it before sending.
     */
    private boolean cutNextDownload;
    private Application app;
    private Activity activity;
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(content);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // A HEAD request gets the length header only; -1 means the response has no body.
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Content-Length", String.valueOf(content.length));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Strips every non-digit, so "bytes=50000-" gives 50000 and a missing header gives 0.
            // Only the open-ended bytes=N- form is expected.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // The reply is 200 for the whole file and 206 for a resumed part. The declared length
            // is always the full remainder, so a cut reply sends fewer bytes than it announces.
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, content.length - from);
            OutputStream body = exchange.getResponseBody();
            try {
                if (cutNextDownload) {  // the connection drops half way
                    cutNextDownload = false;
                    // Sends half of the remainder; starting from 0, that is 50,000 of 100,000
                    // bytes.
                    body.write(content, from, (content.length - from) / 2);
                    body.flush();
                } else {
                    body.write(content, from, content.length - from);
                }
            } finally {
                try {
                    exchange.close();
                } catch (Exception ignored) {
                }
            }
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        ActivityStack.setApplication(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.pushActivity(activity);
        // The system's part: the service that DownloadManager starts and binds.
        service = Robolectric.buildService(DownloadService.class).create();
        // Robolectric does not bind services on its own, so bindService for this component is told
        // to return the binder from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static class Events extends DownloadListenerAdapter {
        final List<long[]> progress = new ArrayList<>();
        String failed;
        DownloadRequest succeeded;

        @Override
        public void onProgress(long fileSize, long downloadSize, DownloadRequest request) {
            progress.add(new long[]{fileSize, downloadSize});
        }

        @Override
        public void onFailed(String msg, DownloadRequest request) {
            failed = msg;
        }

        @Override
        public void onSuccess(DownloadRequest request) {
            succeeded = request;
        }
    }

    private Events download(String path, String md5) throws Exception {
        Events events = new Events();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        DownloadManager.getInstance().start(DownloadManager.Builder.create(activity)
                .setName("app.apk").setPath(path).setUrl(url).setMd5(md5), events);
        // Idling lets the posted bind connection run, after which DownloadManager starts the
        // service.
        shadowOf(Looper.getMainLooper()).idle();  // connects and registers the callback
        Intent started = null;
        // Drains the queue of started-service intents, so the next call starts empty, and keeps
        // the last intent.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started = next;  // the newest
        }
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Runs onStartCommand with flags 0 and startId 1. In this test, this is what sets the
        // download going.
        service.withIntent(started).startCommand(0, 1);
        long end = System.currentTimeMillis() + 10_000;
        while (events.failed == null && events.succeeded == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void resumesAfterACutAndChecksTheMd5() throws Exception {
        // The MD5 of the content as 32 lowercase hex digits; signum 1 keeps the value positive and
        // %032x restores leading zeros.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        File apk = new File(activity.getFilesDir(), "update/app.apk");

        cutNextDownload = true;
        Events first = download(apk.getPath(), md5);
        assertEquals("failed", first.failed);
        // The final path stays absent after the cut, yet the next call resumes at byte 50,000, so
        // the partial data is kept under some other name.
        assertFalse(apk.exists());

        Events second = download(apk.getPath(), md5);
        assertEquals(apk.getPath(), second.succeeded.getPath());
        assertArrayEquals(content, Files.readAllBytes(apk.toPath()));
        // 100,000 / 2 = 50,000, so the resumed request must have sent "bytes=50000-".
        assertEquals("bytes=" + content.length / 2 + "-", ranges.get(ranges.size() - 1));
        long[] last = second.progress.get(second.progress.size() - 1);
        assertArrayEquals(new long[]{content.length, content.length}, last);
        // Index 0 is the file size. The first report already exceeds the 50,000 bytes that
        // remained, so it counts the whole file, not just the resumed part.
        assertTrue(second.progress.get(0)[0] > content.length / 2);
        // After success the cache maps the download URL to its MD5.
        assertEquals(md5, CacheManager.getInstance().get(second.succeeded.getUrl()));

        File other = new File(activity.getFilesDir(), "other/app.apk");
        // A different path with a digest that cannot match: the test expects "error", and no file
        // left behind.
        Events wrong = download(other.getPath(), "0123456789abcdef0123456789abcdef");
        assertEquals("error", wrong.failed);
        assertFalse(other.exists());
    }
}
