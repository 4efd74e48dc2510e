/*
 * Fills RegexNameActivity's route argument from its launching intent when ARouter calls inject.
 */
package com.dalrevex.dj.managerPutIn.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegexNameActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: RegexNameActivity = `object` as RegexNameActivity
        // A missing "from" extra yields null, so the field keeps its prior value, which is the
        // empty string by default.
        substitute.from = substitute.intent.getStringExtra("from") ?: substitute.from
    }
}
