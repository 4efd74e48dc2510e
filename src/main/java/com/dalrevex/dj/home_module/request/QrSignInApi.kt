/*
 * Declares the form-encoded POST to user/oauthcode that signs in with a scanned QR value. It sends
 * the code, a used_type, the device imei and a crm_role_id, and returns
 * Chx<PostPCSignInByQrResponse>.
 */
package com.dalrevex.dj.home_module.request

import com.dalrevex.common_api.retrofit.adapter.Chx
import com.dalrevex.dj.home_module.response.PostPCSignInByQrResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface QrSignInApi {

    @FormUrlEncoded
    @POST("user/oauthcode")
    fun signInByQrcode(
        @Field("qrcode") qrValue: String,
        @Field("used_type") used_type: Int,
        /**
         * 登录设备唯一标识
         */
        @Field("imei") imei: String,
        @Field("crm_role_id") crmRoleId: String,
    ): Chx<PostPCSignInByQrResponse>

    companion object {
    }
}
