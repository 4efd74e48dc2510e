/*
 * Sends a sign-in token to the server through one of two HomeApi calls and reports the result
 * through caller-supplied callbacks. An empty token fails at once on the caller's thread.
 * Otherwise the request runs on the IO dispatcher in viewModelScope, and one callback then runs on
 * the main thread. Clearing the ViewModel cancels pending requests, so neither callback fires.
 */
package com.dalrevex.dj.home_module.page.qrcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrevex.dj.home_module.page.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QRCodeScanSuccessViewModel : ViewModel() {
    fun verifySignInFromWeb(
        token: String?,
        fail: (errMsg: String) -> Unit,
        success: () -> Unit
    ) {
        // Null and "" are both rejected before any coroutine starts.
        if (token.isNullOrEmpty()) {
            fail.invoke("取消失败")
            return
        }
        viewModelScope.launch {
            // Request runs off the main thread; callbacks are delivered on the main thread
            withContext(Dispatchers.IO) {
                val deffer = async {
                    HomeApi.signInByQrType3(token)
                }
                // This is null if the call result or its body is null, and that leads to fail.
                val resp = deffer.await()?.body()
                withContext(Dispatchers.Main) {
                    // Only errno 0 counts as success; otherwise fail gets the server's errMsg, or
                    // the fixed message if errMsg is null.
                    if (resp != null && resp.errno == 0) {
                        success.invoke()
                    } else {
                        fail.invoke(resp?.errMsg ?: "取消失败")
                    }
                }
            }
        }
    }

    fun cancelSignInFromWeb(
        token: String?,
        fail: (errMsg: String) -> Unit,
        success: () -> Unit
    ) {
        if (token.isNullOrEmpty()) {
            fail.invoke("确认失败")
            return
        }
        viewModelScope.launch {
            // Request runs off the main thread; callbacks are delivered on the main thread
            withContext(Dispatchers.IO) {
                val deffer = async {
                    // Same flow as verifySignInFromWeb, but through signInByQrType2.
                    HomeApi.signInByQrType2(token)
                }
                val resp = deffer.await()?.body()
                withContext(Dispatchers.Main) {
                    if (resp != null && resp.errno == 0) {
                        success.invoke()
                    } else {
                        fail.invoke(resp?.errMsg ?: "确认失败")
                    }
                }
            }
        }
    }
}
