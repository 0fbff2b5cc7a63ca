/*
 * Fills LoginActivity's isHandlerPerson field from its launch intent when ARouter injection runs
 * for that activity.
 */
package com.fenbetor.ms.module_user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated code. Do not modify!
class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginActivity
        // The field's current value is the default, so a missing extra leaves it unchanged, which
        // is false unless set earlier.
        substitute.isHandlerPerson = substitute.intent.getBooleanExtra("isHandlerPerson", substitute.isHandlerPerson)
    }
}
