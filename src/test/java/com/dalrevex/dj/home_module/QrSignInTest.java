/*
 * Follows a QR login from the home's scan button to the confirm screen. A code of another site
 * raises an error dialog, and its retry returns to scanning. The server's own code is marked
 * scanned, and the scan screen closes. Confirming on the next screen marks the same uuid as signed
 * in to account 2001.
 */
package com.dalrevex.dj.home_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dalrevex.dj.dj_marketing.DJMarketingActivity;
import com.dalrevex.dj.home_module.customView.dialog.QrErrorDialog;
import com.dalrevex.dj.home_module.page.qrcode.QRCodeScanActivity;
import com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/**
 * Signing in on the web site by its QR code: the camera scans, a code of another site is
 * refused with a retry, the site's code is sent (user/oauthcode) and the login confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class QrSignInTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void confirmsTheWebSitesLogin() {
        ApiServer server = TestApp.server();
        TestApp.signIn("dj_demo", "Demo1234");
        DJMarketingActivity home = HomeScreen.open();
        TestApp.waitFor(() -> "dj_demo".equals(HomeScreen.text(home, R.id.account_name)));

        // The camera permission is granted before the button is clicked so the scanner can start
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.qr_code_btn).performClick();
        TestApp.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        QRCodeScanActivity scan = HomeScreen.follow(home, QRCodeScanActivity.class).get();
        ZXingView camera = scan.findViewById(R.id.zxing_view);

        // A URL not issued by the server is refused, with a QrErrorDialog shown over the scan
        // screen.
        camera.present("https://example.com/login?uuid=1");
        QrErrorDialog refused = TestApp.fragment(scan, QrErrorDialog.class);
        refused.getView().findViewById(com.dalrevex.dj.business_api.R.id.dialog_right_button).performClick();  // 重试

        // The uuid is everything after "uuid=" (five characters). It is the key under which the
        // server records the login's state.
        String code = server.newQrLogin("djlogin");
        String uuid = code.substring(code.indexOf("uuid=") + 5);
        camera.present(code);
        // The scan screen closes itself once the code has been accepted and sent.
        TestApp.waitFor(scan::isFinishing);
        assertEquals("scanned", server.qrLogins.get(uuid));

        // The confirm screen is the activity the scan screen started last.
        QRCodeScanSuccessActivity confirm = HomeScreen.follow(scan, QRCodeScanSuccessActivity.class).get();
        confirm.findViewById(R.id.signInButton).performClick();
        TestApp.waitFor(confirm::isFinishing);
        // Confirming records the signed-in account, 2001, against the scanned uuid.
        assertEquals("signed in as 2001", server.qrLogins.get(uuid));
    }
}
