/*
 * Keeps one scanned QR code's uuid between two calls, so parseQrUri must succeed before postToken
 * can. parseQrUri only accepts a URI whose host equals ApiConfig.ApiPaths.sessionId and stores its
 * uuid query parameter. postToken sends that stored value through HomeApi.signInByQr on the IO
 * dispatcher and reports the result on the main thread. onCleared calls HomeApi.cancelQrRequests
 * when the ViewModel goes away.
 */
package com.dalrevex.dj.home_module.page.qrcode

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrevex.dj.business_api.config.ApiConfig
import com.dalrevex.dj.home_module.page.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QRCodeScanViewModel : ViewModel() {

    private val uuidKey = "uuid"
    /**
     * Starts as "", so calling postToken before any successful parse fails with "二维码不规范".
     */
    private var qrCodeValue: String? = ""

    /**
     * 解析二维码Uri成功
     */
    fun parseQrUri(scanValue: String?): Boolean {
        scanValue?.let {
            val uri = Uri.parse(it)
            // 正确二维码的 sessionId
            val sessionId = uri.host
            if (sessionId == ApiConfig.ApiPaths.sessionId) {
                // If the uuid parameter is missing, this stores null, so the method returns false
                // and a later postToken also fails.
                qrCodeValue = uri.getQueryParameter(uuidKey)
                return qrCodeValue != null
            }
        }
        return false
    }

    fun postToken(success: (qrCodeValue: String) -> Unit, fail: (msg: String) -> Unit) {
        viewModelScope.launch {
            if (qrCodeValue.isNullOrEmpty()) {
                fail.invoke("二维码不规范")
                return@launch
            }
            qrCodeValue?.let { qrCodeTmpValue ->
                withContext(Dispatchers.IO) {
                    val requestDeferred = async {
                        HomeApi.signInByQr(qrCodeTmpValue)
                    }
                    val responseBean = requestDeferred.await()?.body()
                    withContext(Dispatchers.Main) {
                        // A null body or null errno becomes -1. Only errno 0 succeeds; for
                        // example, errno 1 with a null errMsg reports "接口异常".
                        val code = responseBean?.errno ?: -1
                        if (code == 0) {
                            success.invoke(qrCodeTmpValue)
                        } else {
                            fail.invoke(responseBean?.errMsg ?: "接口异常")
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        HomeApi.cancelQrRequests()
    }

}
