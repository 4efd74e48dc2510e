/*
 * Copies the "type" intent extra into BatchManagerActivity.type when the activity calls ARouter
 * inject. It also fetches a SerializationService along the way.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BatchManagerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast expects a BatchManagerActivity; any other target throws ClassCastException.
    val substitute = target as BatchManagerActivity
    substitute.type = substitute.intent.getStringExtra("type")
  }
}
