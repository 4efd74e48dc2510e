/*
 * Shows a response's error message as a toast when it is flagged, then returns the same response
 * so callers can chain it.
 */
package com.dalrevex.dj.business_api.net.utils

import com.dalrevex.base.toast.ToastUtils
import com.dalrevex.dj.business_api.base.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *根据baseResponse来处理网络的错误信息
 */
class NetErrorHelper {
    
    companion object {
        
        fun checkResponseError(response: BaseResponse?): BaseResponse? {
            // A null response yields null here, not true, so no toast is shown and null is
            // returned.
            if (response?.isError == true && response.isShowMsg) {
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtils.show(response.errMsg)
                }
            }
            return response
        }
    }
}
