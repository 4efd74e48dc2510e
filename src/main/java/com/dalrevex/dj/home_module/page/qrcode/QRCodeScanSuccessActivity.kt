/*
 * Shows the screen after a successful scan and holds the token string that the scanner screen puts
 * in its intent. The token survives recreation through onSaveInstanceState and is read back in
 * onCreate. Two layout-bound buttons report a stat event and pass the token to the view model.
 * They also pass a toast callback for messages and a success callback that shows a toast and
 * closes the screen. The third button just closes the screen.
 */
package com.dalrevex.dj.home_module.page.qrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.databinding.ActivityQrCodeScanSuccessBinding

class QRCodeScanSuccessActivity : DJTranslucentStatueBarBaseActivity() {

    private var token: String? = null
    private lateinit var viewDateBinding: ActivityQrCodeScanSuccessBinding
    private lateinit var viewModel: QRCodeScanSuccessViewModel

    /**
     * Callers should go through start so the extra is stored under the token key that onCreate
     * reads.
     */
    companion object Navigator {
        fun start(context: Context, token: String) {
            Intent(context, QRCodeScanSuccessActivity::class.java).also {
                it.putExtra("token", token)
            }.run {
                context.startActivity(this)
            }
        }
    }

    private val showToastMessage: (String) -> Unit = {
        Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
    }

    private val onSignInSuccess: () -> Unit = {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    private val onGiveUpSuccess: () -> Unit = {
        Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qiu.niorgai.StatusBarCompat.a(this)
        // After recreation the saved state is used instead of the intent; the token is null if the
        // chosen source has no token key.
        token = if (savedInstanceState == null) intent.getStringExtra("token") else savedInstanceState.getString("token")
        viewDateBinding =
            DataBindingUtil.setContentView(this, R.layout.home_activity_qrcode_scan_success)
        viewDateBinding.activity = this
        viewModel = ViewModelProviders.of(this).get(QRCodeScanSuccessViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("token", token)
    }

    /**
     * The token may be null here and is passed as is; showToastMessage displays whatever message
     * the view model hands back.
     */
    fun giveUp(view: View?) {
        StatAgent.report(this, "扫码成功页取消")
        viewModel.verifySignInFromWeb(token, showToastMessage, onGiveUpSuccess)
    }

    /**
     * Reports its own stat event, then calls the view model with onSignInSuccess as the success
     * callback.
     */
    fun signIn(view: View?) {
        StatAgent.report(this, "扫码成功确认登录")
        viewModel.cancelSignInFromWeb(token, showToastMessage, onSignInSuccess)
    }

    fun backUp(view: View?) {
        finish()
    }

}
