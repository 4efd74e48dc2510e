/*
 * Wraps the home page's network requests in companion functions, so callers need no instance and
 * the class holds no state. Each fetch asks RetrofitManager for a service bound to a tag, calls
 * one endpoint, passes a private callback to ChxCall.execute and returns the Response that call
 * yields. The five account-data fetches share the "accountRequest" tag and the QR sign-in calls
 * share "qrRequest", so each cancel function drops one whole group. Defaults are computed on each
 * call: fetchUserMinStats runs from "0:00" to the current HH:mm (e.g. "14:05" at 14:05), and
 * fetchDayCostList passes DataUtils.formatDaysAgo results for offsets 7 and 1 as yyyy-MM-dd
 * strings. All callbacks except the QR one hand the response body to
 * NetErrorHelper.checkResponseError.
 */
package com.dalrevex.dj.home_module.page

import com.dalrevex.base.DataUtils
import com.dalrevex.base.security.Md5Utils
import com.dalrevex.common_api.retrofit.RetrofitManager
import com.dalrevex.common_api.retrofit.adapter.ChxCall
import com.dalrevex.common_api.retrofit.callback.ChxCallback
import com.dalrevex.dj.business_api.net.utils.NetErrorHelper
import com.dalrevex.dj.business_api.net.interceptors.HeaderInterceptor
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.home_module.page.products.ProductDeviceType
import com.dalrevex.dj.home_module.page.products.ProductLineType
import com.dalrevex.dj.home_module.request.CostAvg7Api
import com.dalrevex.dj.home_module.request.DayCostListApi
import com.dalrevex.dj.home_module.request.GeneralRequestApi
import com.dalrevex.dj.home_module.request.PLAT_TYPE
import com.dalrevex.dj.home_module.request.QrSignInApi
import com.dalrevex.dj.home_module.request.TodayCostDjApi
import com.dalrevex.dj.home_module.request.UserMinStatsApi
import com.dalrevex.dj.home_module.response.GetCostAvg7Response
import com.dalrevex.dj.home_module.response.GetDayCostListResponse
import com.dalrevex.dj.home_module.response.GetGeneralResponse
import com.dalrevex.dj.home_module.response.GetTodayCostDjResponse
import com.dalrevex.dj.home_module.response.GetUserMinStatsResponse
import com.dalrevex.dj.home_module.response.PostPCSignInByQrResponse

import retrofit2.Response

/**
 * 业务 API 总入口，职责：
 *  1. 统一暴露各接口的请求封装。
 *  2. 维护请求标签（accountRequest / qrRequest）便于主动取消。
 *  3. 使用内部 Callback 实现在 onResponse 中进行通用错误拦截。
 */
class HomeApi {
    companion object {
        /**
         * 登录二维码扫描接口回调。
         */
        private class QrSignInCallback : ChxCallback<PostPCSignInByQrResponse>() {
            /**
             * The body is empty, so a sign-in reply is never passed through NetErrorHelper here
             * and callers must inspect the returned Response themselves.
             */
            override fun onResponse(call: ChxCall<PostPCSignInByQrResponse>?, response: Response<PostPCSignInByQrResponse>?) {
            }
        }

        /**
         * 获取大盘概况接口。
         */
        private class GeneralInfoCallback : ChxCallback<GetGeneralResponse>() {
            /**
             * This override has an empty body and does not call super, so whatever the base
             * ChxCallback.start does is skipped for this request.
             */
            override fun start(tag: String?) {
            }

            override fun onResponse(call: ChxCall<GetGeneralResponse>?, response: Response<GetGeneralResponse>?) {
                // Retrofit's body() is null for a non-2xx reply, and the safe call also yields
                // null when response is null; in both cases null reaches the checker.
                NetErrorHelper.checkResponseError(response?.body())
            }
        }

        /**
         * 花费趋势接口基础回调。
         */
        private class CostAvg7Callback : ChxCallback<GetCostAvg7Response>() {
            override fun start(tag: String?) {}
            override fun onResponse(call: ChxCall<GetCostAvg7Response>?, response: Response<GetCostAvg7Response>?) {
                NetErrorHelper.checkResponseError(response?.body())
            }
        }

        /**
         * 日度花费接口回调。
         */
        private class DayCostListCallback : ChxCallback<GetDayCostListResponse>() {
            override fun onResponse(call: ChxCall<GetDayCostListResponse>?, response: Response<GetDayCostListResponse>?) {
                NetErrorHelper.checkResponseError(response?.body())
            }
        }

        /**
         * 当日花费接口回调。
         */
        private class TodayCostCallback : ChxCallback<GetTodayCostDjResponse>() {
            override fun start(tag: String?) {
            }

            override fun onResponse(call: ChxCall<GetTodayCostDjResponse>?, response: Response<GetTodayCostDjResponse>?) {
                NetErrorHelper.checkResponseError(response?.body())
            }
        }

        /**
         * 分时花费接口回调。
         */
        private class UserMinStatsCallback : ChxCallback<GetUserMinStatsResponse>() {
            override fun onResponse(call: ChxCall<GetUserMinStatsResponse>?, response: Response<GetUserMinStatsResponse>?) {
                NetErrorHelper.checkResponseError(response?.body())
            }
        }

        /**
         * A new service is created under "accountRequest" on each call, so cancelAccountRequests
         * also stops this request.
         */
        fun fetchGeneralInfo(): Response<GetGeneralResponse> =
            RetrofitManager.get().create("accountRequest", GeneralRequestApi::class.java)
                .getDetail("0").execute(GeneralInfoCallback())

        /**
         * PLAT_TYPE.ALL.value is fixed here, so every call asks for the ALL platform type and
         * callers cannot narrow it.
         */
        fun fetchCostAvg7(): Response<GetCostAvg7Response> =
            RetrofitManager.get().create("accountRequest", CostAvg7Api::class.java)
                .getCostAvg7(PLAT_TYPE.ALL.value).execute(CostAvg7Callback())

        /**
         * all_plat defaults to the string "1" and is forwarded unchanged alongside deviceType;
         * callers pass another string to override it.
         */
        fun fetchTodayCost(deviceType: String, all_plat: String = "1"): Response<GetTodayCostDjResponse> =
            RetrofitManager.get().create("accountRequest", TodayCostDjApi::class.java)
                .getTodayCostDj(deviceType, all_plat).execute(TodayCostCallback())

        /**
         *分时
         */
        fun fetchUserMinStats(
            productLineType: ProductLineType,
            deviceType: ProductDeviceType,
            startTime: String = "0:00",
            endTime: String = DataUtils.formatToday("HH:mm")
        ) = RetrofitManager.get().create("accountRequest", UserMinStatsApi::class.java)
            .getUserMinStats(productLineType.toInt, deviceType.toInt, startTime, endTime)
            .execute(UserMinStatsCallback())

        /**
         * 日度
         */
        fun fetchDayCostList(
            productLineType: ProductLineType,
            deviceType: ProductDeviceType,
            beginDay: String = DataUtils.formatDaysAgo("yyyy-MM-dd", 7),
            endDay: String = DataUtils.formatDaysAgo("yyyy-MM-dd", 1)
        ) = RetrofitManager.get().create("accountRequest", DayCostListApi::class.java)
            .getDayCostList(productLineType.toInt, deviceType.toInt, beginDay, endDay)
            .execute(DayCostListCallback())

        /**
         * The three public sign-in functions differ only in the qrCodeType they pass to the shared
         * helper: 1, 2 or 3.
         */
        fun signInByQr(qrCode: String): Response<PostPCSignInByQrResponse> = requestSignInByQr(qrCode, 1)

        fun signInByQrType2(qrCode: String): Response<PostPCSignInByQrResponse> = requestSignInByQr(qrCode, 2)

        fun signInByQrType3(qrCode: String): Response<PostPCSignInByQrResponse> = requestSignInByQr(qrCode, 3)

        /**
         * Gathers the device and role values, then creates a new QrSignInApi under the "qrRequest"
         * tag on each call so that cancelQrRequests can stop it.
         */
        private fun requestSignInByQr(qrCode: String, qrCodeType: Int): Response<PostPCSignInByQrResponse> {
            // The MAC comes from the HeaderInterceptor singleton and this code sends only its
            // Md5Utils.md5 digest.
            val mac = HeaderInterceptor.getInstance().mac
            // With no login info or a null crm_role_id, orEmpty turns the value into an empty
            // string, so the request is still sent instead of failing on null.
            val crmRoleId = AccountManager.getCurrentLoginInfo()?.crm_role_id.orEmpty()
            return RetrofitManager.get().create("qrRequest", QrSignInApi::class.java)
                .signInByQrcode(qrCode, qrCodeType, Md5Utils.md5(mac), crmRoleId).execute(QrSignInCallback())
        }

        fun cancelQrRequests() {
            // In this class only the sign-in calls made through requestSignInByQr use this tag.
            RetrofitManager.get().cancelRequestByTag("qrRequest")
        }

        fun cancelAccountRequests() {
            // Stops all five data fetches at once; a QR sign-in in progress is not affected.
            RetrofitManager.get().cancelRequestByTag("accountRequest")
        }
    }
}
