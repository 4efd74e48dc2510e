/*
 * Fills NegativeWordsActivity's name from the "name" string extra when the activity calls
 * ARouter's inject. The value from getStringExtra is assigned as is, with no elvis fallback to the
 * field's empty-string default.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the routed intent extras into the activity's fields.
class `NegativeWordsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: NegativeWordsActivity = target as NegativeWordsActivity
    substitute.name = substitute.intent.getStringExtra("name")
  }
}
