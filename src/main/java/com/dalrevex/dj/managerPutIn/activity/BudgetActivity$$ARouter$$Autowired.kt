/*
 * Fills BudgetActivity's type, name, num and budget from intent extras of the same names when
 * ARouter injects the activity.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BudgetActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as BudgetActivity
    // For type, name and num, a missing extra keeps the field's current value. budget takes null
    // instead, which setupListeners treats the same as an empty budget.
    substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
    substitute.name = substitute.intent.getStringExtra("name") ?: substitute.name
    substitute.num = substitute.intent.getStringExtra("num") ?: substitute.num
    substitute.budget = substitute.intent.getStringExtra("budget")
  }
}
