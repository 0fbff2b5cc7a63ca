/*
 * Copies the "aae010" string extra into BankVerifyActivity's cardNo when ARouter injects that
 * activity.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BankVerifyActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as BankVerifyActivity
    // With no extras, or no string under the key, cardNo keeps its current value, which is empty
    // by default.
    substitute.cardNo = if (substitute.intent.extras == null) substitute.cardNo else substitute.intent.extras!!.getString("aae010", substitute.cardNo) ?: substitute.cardNo
  }
}
