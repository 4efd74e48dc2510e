/*
 * Single-method callback that hands a possibly null Intent to its receiver.
 */
package com.dalrevex.dj.business_api.callback

import android.content.Intent

interface IntentCallback {
    fun onIntent(intent: Intent?)
}
