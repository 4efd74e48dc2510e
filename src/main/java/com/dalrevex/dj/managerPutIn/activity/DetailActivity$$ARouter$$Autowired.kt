/*
 * Fills DetailActivity's type and detailId from the "type" and "id" string extras when the
 * activity calls ARouter's inject; the serialization service is looked up first on each call.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the routed intent extras into the activity's fields.
class `DetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: DetailActivity = target as DetailActivity
    // The elvis fallback keeps the field's current value, an empty string by default, when the
    // extra is absent, so neither field ends up null.
    substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
    substitute.detailId = substitute.intent.getStringExtra("id") ?: substitute.detailId
  }
}
