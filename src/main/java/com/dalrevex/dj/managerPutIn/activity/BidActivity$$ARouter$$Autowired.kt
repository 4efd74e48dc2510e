/*
 * Copies the "num" intent extra into BidActivity.number when ARouter injects the activity. If the
 * extra is absent, an empty string is used instead.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BidActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if the target is not a BidActivity.
    val substitute = target as BidActivity
    substitute.number = substitute.intent.getStringExtra("num") ?: ""
  }
}
