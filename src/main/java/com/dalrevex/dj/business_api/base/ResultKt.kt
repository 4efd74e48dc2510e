/*
 * True only for a Success with non-null data; Error and Loading give false.
 */
@file:JvmName("ResultKt")

package com.dalrevex.dj.business_api.base

val Result<*>.succeeded
    get() = this is Result.Success && data != null
