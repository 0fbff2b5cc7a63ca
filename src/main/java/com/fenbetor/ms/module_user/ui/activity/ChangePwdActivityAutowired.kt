/*
 * Fills ChangePwdActivity.handlerPerson from the launching intent whenever ARouter.inject is
 * called on that activity.
 */
package com.fenbetor.ms.module_user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChangePwdActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetParent = target as ChangePwdActivity
        // If the isHandlerPerson extra is missing, the field keeps its current value, which starts
        // as false.
        targetParent.handlerPerson = targetParent.intent.getBooleanExtra(
            "isHandlerPerson",
            targetParent.handlerPerson)
    }
}
