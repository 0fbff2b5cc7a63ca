/*
 * When ARouter injects a ChangePayPwdActivity, copies the "aae010" extra into its accountNumber
 * field.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChangePayPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation( SerializationService::class.java
        )
        val substitute: ChangePayPwdActivity = target as ChangePayPwdActivity
        // With no extras, or extras lacking the key, the getString default keeps the field's
        // current value.
        substitute.accountNumber = if (null == substitute.intent.extras) substitute.accountNumber else substitute.intent.extras!!.getString("aae010", substitute.accountNumber)
    }
}
