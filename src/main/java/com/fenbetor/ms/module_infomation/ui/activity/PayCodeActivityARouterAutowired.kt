/*
 * Copies the isFromShort extra from the launching intent into a PayCodeActivity. The field keeps
 * its current value when the extra is absent. PayCodeActivity triggers this through ARouter.inject
 * in initView.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PayCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PayCodeActivity
        substitute.isFromShort = substitute.getIntent().getBooleanExtra("isFromShort", substitute.isFromShort)
    }


}
