/*
 * Copies the "whereFrom" string extra into BindSocailCardActivity's field of the same name when
 * ARouter injects it, which picks the mode the activity opens in.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindSocailCardActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as BindSocailCardActivity
    // With no extras, or no string under that key, the field keeps its default of "car_code".
    substitute.whereFrom = if (substitute.intent.extras == null) substitute.whereFrom else substitute.intent.extras!!.getString("whereFrom", substitute.whereFrom) ?: substitute.whereFrom
  }
}
