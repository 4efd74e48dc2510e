/*
 * Runs a QR scan screen in which a ZXingView reports to this activity as its delegate, and the
 * view model decides whether the scanned text is a token URI. For a token result, postToken is
 * called. On success it opens the success screen and closes this one; on failure it shows a toast
 * and runs the scanner's d and i calls again. Any other result shows an error dialog. Its left
 * button closes the screen and its right button runs i and d. The scanner calls are tied to
 * onStart, onStop and onDestroy.
 */
package com.dalrevex.dj.home_module.page.qrcode

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.dalrevex.base.log.Logger
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.view.dialog.DialogListener
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.customView.dialog.QrErrorDialog
import com.dalrevex.dj.home_module.databinding.ActivityQrCodeScanBinding

class QRCodeScanActivity : DJTranslucentStatueBarBaseActivity(), QRCodeView.Delegate, DialogListener {

    private lateinit var viewModel: QRCodeScanViewModel
    private lateinit var viewDataBinding: ActivityQrCodeScanBinding

    /**
     * Stays null until the first non-token result, then is kept and reused.
     */
    private var scanDialog: QrErrorDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(QRCodeScanViewModel::class.java)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.home_activity_qrcode_scan)
        viewDataBinding.presenter = viewModel
        viewDataBinding.activity = this
        // The delegate is set here, before onStart, so scan results and camera errors reach this
        // activity's callbacks.
        findViewById<ZXingView>(R.id.zxing_view).setDelegate(this)
    }

    override fun onStart() {
        super.onStart()
        // The same d-then-i pair runs after a failed post, while onRightClick calls them in the
        // reverse order.
        findViewById<ZXingView>(R.id.zxing_view).run {
            d()
            i()
        }
    }

    fun back(view: View?) {
        finish()
    }

    override fun onStop() {
        // Called before super.onStop. The same call also runs right after each scan result.
        findViewById<ZXingView>(R.id.zxing_view).e()
        super.onStop()
    }

    override fun onDestroy() {
        findViewById<ZXingView>(R.id.zxing_view).j()
        super.onDestroy()
    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 milliseconds as feedback that a result arrived.
        vibrator.vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()
        // e runs before the result is examined. Each later path then either finishes the activity
        // or calls d and i again.
        findViewById<ZXingView>(R.id.zxing_view).e()
        val isTokenUri = viewModel.parseQrUri(result)
        // postToken receives only the two callbacks; the null check on result only decides whether
        // the call is made.
        if (isTokenUri) {
            result?.let {
                viewModel.postToken(onScanSuccess, onScanError)
            }
        } else {
            showScanConfirmDialog()
        }
    }

    /**
     * Keeps one dialog instance with this activity as its listener, so repeated non-token scans
     * show the same dialog again.
     */
    private fun showScanConfirmDialog() {
        if (scanDialog == null) {
            scanDialog = QrErrorDialog()
            scanDialog?.setListener(this)
        }
        scanDialog?.show(this)
    }

    override fun onLeftClick(view: View?) {
        scanDialog?.dismiss()
        finish()
    }

    override fun onRightClick(view: View?) {
        scanDialog?.dismiss()
        //收起弹窗回到扫码
        findViewById<ZXingView>(R.id.zxing_view).run {
            i()
            d()
        }
    }

    /**
     * A failed post shows a toast, keeps the scanner screen open and resumes scanning.
     */
    private val onScanError: (String) -> Unit = { errMsg ->
        ToastManager.getInstance().show(errMsg)
        findViewById<ZXingView>(R.id.zxing_view).run {
            d()
            i()
        }
    }

    /**
     * Opens the success screen with the string the view model passes, then finishes so that Back
     * does not return to the scanner.
     */
    private val onScanSuccess: (String) -> Unit = {
        QRCodeScanSuccessActivity.start(this, it)
        finish()
    }

    /**
     * Only logs the event; nothing on screen changes.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        Logger.logError("onCameraAmbientBrightnessChanged")
    }

    /**
     * Only logs; the screen stays open and the user sees no message.
     */
    override fun onScanQRCodeOpenCameraError() {
        Logger.logError("打开相机出错")
    }
}
