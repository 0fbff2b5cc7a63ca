/*
 * Copies the routed aae010 extra from an OtherMethodActivity's intent into its field; the activity
 * runs this through ARouter's inject.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OtherMethodActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as OtherMethodActivity
    // When there are no extras, or no aae010 key, the field keeps its current value, so the empty
    // default survives.
    substitute.aae010 = if (substitute.getIntent().extras == null)
substitute.aae010 else substitute.getIntent().getExtras()!!.getString("aae010", substitute.aae010)
  }
}
