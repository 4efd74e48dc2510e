/*
 * Fills OneBidActivity's name, bidId, groupId, groupPrice and price from the string extras "name",
 * "id", "group_id", "group_price" and "price". Each assignment takes getStringExtra's result as
 * is, with no fallback to the field's empty-string default.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the routed intent extras into the activity's fields.
class `OneBidActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: OneBidActivity = target as OneBidActivity
    substitute.name = substitute.intent.getStringExtra("name")
    // The "id" extra lands in bidId, which setupViews later passes to the presenter's updateGroup.
    substitute.bidId = substitute.intent.getStringExtra("id")
    substitute.groupId = substitute.intent.getStringExtra("group_id")
    substitute.groupPrice = substitute.intent.getStringExtra("group_price")
    substitute.price = substitute.intent.getStringExtra("price")
  }
}
