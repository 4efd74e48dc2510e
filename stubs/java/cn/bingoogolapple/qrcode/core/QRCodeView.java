package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the QR-code scanner library (not served); the camera is a device, not rebuilt.
 * The view scans while its camera is on and its spot is shown; a code held before it (present)
 * is then handed to the delegate as text, once, and scanning stops until it is started again.
 * Its obfuscated members keep the names the app calls: d() starts the camera, i() starts
 * scanning, e() stops both, j() lets the view go.
 */
public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn;
    private boolean scanning;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void d() {
        cameraOn = true;
    }

    public void i() {
        cameraOn = true;
        scanning = true;
    }

    public void e() {
        cameraOn = false;
        scanning = false;
    }

    public void j() {
        e();
        delegate = null;
    }

    /** A code held before the camera, by its text; seen only while scanning. */
    public void present(String text) {
        if (cameraOn && scanning && delegate != null) {
            scanning = false;
            delegate.onScanQRCodeSuccess(text);
        }
    }
}
