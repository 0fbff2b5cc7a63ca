/*
 * Copies the "isFromShort" boolean extra into RideCodeActivity.fromShort during ARouter injection,
 * keeping the field's current value when the extra is absent.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `RideCodeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RideCodeActivity
        substitute.fromShort = substitute.intent.getBooleanExtra("isFromShort", substitute.fromShort)
    }
}
