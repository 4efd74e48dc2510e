/*
 * Runs the update flow that UpdataManager.initialize starts on an activity. The check reaches the
 * server, and an UpdataDialog tagged "AbstractDialog" appears with the new version and the cancel
 * text. Its sure button starts the download. TestApp.Downloads runs that download, after which the
 * activity starts an install intent. The content URI of that intent must yield exactly the bytes
 * the server holds at /download/app.apk.
 */
package com.dalrevex.dj.business_api;

import static com.dalrevex.testing.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrevex.dj.business_api.net.updata.UpdataDialog;
import com.dalrevex.dj.business_api.net.updata.UpdataManager;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import standin.ApiServer;

/** The update check offers the newer version, downloads it, checks it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        ApiServer server = TestApp.server();
        // Created before the flow starts so it can run the download that the sure button queues.
        TestApp.Downloads downloads = new TestApp.Downloads();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Install permission is granted up front so the flow reaches the install intent checked
        // below.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);

        UpdataManager.getInstance().initialize(activity);  // as "check update" in the settings
        // The version check is asynchronous, so the fragment manager is polled until the dialog is
        // attached.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AbstractDialog") instanceof UpdataDialog);
        UpdataDialog dialog = (UpdataDialog) activity.getSupportFragmentManager().findFragmentByTag("AbstractDialog");
        assertEquals("v1.1.0", ((TextView) dialog.getView().findViewById(R.id.mVersionView)).getText().toString());
        assertEquals("以后再说", ((TextView) dialog.getView().findViewById(R.id.mCancelView)).getText().toString());

        dialog.getView().findViewById(R.id.mSureView).performClick();
        // runDownloads carries out the queued download; the install intent follows asynchronously,
        // hence the wait that comes next.
        downloads.runDownloads();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent points at a content URI; it is read through the content resolver and
        // compared byte for byte with the served file.
        try (InputStream apk = activity.getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(server.files.get("/download/app.apk"), apk.readAllBytes());
        }
    }
}
