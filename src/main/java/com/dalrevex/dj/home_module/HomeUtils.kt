package com.dalrevex.dj.home_module

import com.dalrevex.dj.business_api.base.BaseResponse
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel

/**
 * The account detail's fetch rules: when the kept detail is reused, which source gives a new one.
 */
object HomeUtils {
    /** The errors of an account that has expired (20347, 20348); no reply is not one. */
    fun isAccountInvalid(response: BaseResponse?): Boolean =
        response != null && (response.errno == 20347 || response.errno == 20348)

    /** The kept detail, unless there is none or a refresh is asked for. */
    suspend fun refreshAccountDetail(
        cached: HomeAccountInfoModel?,
        forceRefresh: Boolean,
        fetch: suspend (Boolean) -> Result<HomeAccountInfoModel>,
    ): Result<HomeAccountInfoModel> =
        if (cached == null || forceRefresh) fetch(forceRefresh) else Result.Success(cached)

    /**
     * The remote detail when a refresh is asked for or the local source has none; a remote one is
     * handed to the local source to keep.
     */
    suspend fun fetchAccountFullDetail(
        forceRefresh: Boolean,
        remote: suspend () -> Result<HomeAccountInfoModel>,
        local: suspend () -> Result<HomeAccountInfoModel>,
        saveLocal: suspend (HomeAccountInfoModel) -> Unit,
    ): Result<HomeAccountInfoModel> {
        if (!forceRefresh) {
            val kept = local()
            if (kept is Result.Success) {
                return kept
            }
        }
        val fetched = remote()
        if (fetched is Result.Success) {
            saveLocal(fetched.data)
        }
        return fetched
    }
}

fun BaseResponse?.isAccountInvalid(): Boolean = HomeUtils.isAccountInvalid(this)
