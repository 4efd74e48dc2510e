/*
 * Fills MobileWeightActivity's name and weight from the "name" and "weight" string extras. Unlike
 * the elvis form used for some other activities, an absent extra assigns null directly, replacing
 * weight's empty-string default; the nullable fields accept that.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the routed intent extras into the activity's fields.
class `MobileWeightActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: MobileWeightActivity = target as MobileWeightActivity
    substitute.name = substitute.intent.getStringExtra("name")
    substitute.weight = substitute.intent.getStringExtra("weight")
  }
}
