/*
 * Copies the "certificateType" string extra from a CertificateDescActivity's intent into its field
 * when ARouter injects that activity.
 */
package com.fenbetor.ms.module_service.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CertificateDescActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any object other than a CertificateDescActivity makes this cast throw.
    val substitute = `object` as CertificateDescActivity
    // A null extras bundle or a missing key leaves the field's value unchanged.
    substitute.certificateType= if(substitute.intent.getExtras() == null) substitute.certificateType else substitute.intent.extras!!.getString("certificateType",substitute.certificateType)!!
  }
}
