/*
 * Fills SearchSuccessActivity's route argument from its launching intent when ARouter calls
 * inject.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: SearchSuccessActivity = `object` as SearchSuccessActivity
        // Without a "type" extra the getter returns null, and the field keeps its prior value,
        // which is empty by default.
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
    }
}
