/*
 * Copies launch extras onto an ElderMainActivity: inject reads "tabPosition" and "isShowVersion"
 * from its intent, and each field keeps its current value when its extra is absent.
 */
package com.fenbetor.ms.onecard.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ElderMainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws a ClassCastException if target is not an ElderMainActivity.
    val substitute = target as ElderMainActivity
    substitute.tabPosition = substitute.intent.getIntExtra("tabPosition", substitute.tabPosition)
    substitute.isShowVersion = substitute.intent.getBooleanExtra("isShowVersion", substitute.isShowVersion)
  }
}
