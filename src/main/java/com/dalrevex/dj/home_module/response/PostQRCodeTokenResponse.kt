/*
 * A BaseResponse subclass that adds no properties of its own.
 */
package com.dalrevex.dj.home_module.response

import com.dalrevex.dj.business_api.base.BaseResponse

class PostQRCodeTokenResponse: BaseResponse()
