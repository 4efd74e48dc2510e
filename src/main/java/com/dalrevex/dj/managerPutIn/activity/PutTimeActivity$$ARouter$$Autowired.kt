/*
 * Fills PutTimeActivity's from, name and num from the matching string extras. Each uses an elvis
 * fallback, so an absent extra keeps the field's current value, an empty string by default, and
 * setupViews never sees null.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the routed intent extras into the activity's fields.
class `PutTimeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: PutTimeActivity = target as PutTimeActivity
    substitute.from = substitute.intent.getStringExtra("from") ?: substitute.from
    substitute.name = substitute.intent.getStringExtra("name") ?: substitute.name
    substitute.num = substitute.intent.getStringExtra("num") ?: substitute.num
  }
}
