/*
 * ARouter service declaring init and identity checks on aac002 and aac003, including a variant
 * that reports through an EsscListener.
 */
package com.fenbetor.ms.library_common.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.app.shared.essc.event.EsscListener

interface IEsscProvider : IProvider {

    fun init()

    fun checkIdentity(aac002:String, aac003:String)

    fun checkIdentityAsync(aac002:String, aac003:String, listener:EsscListener)
}
