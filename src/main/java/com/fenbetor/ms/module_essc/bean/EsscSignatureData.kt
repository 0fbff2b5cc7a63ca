/*
 * Every field has a default, so it can be built without arguments.
 */
package com.fenbetor.ms.module_essc.bean

/**
 * 电子社保卡页面签名的应答，code 0 为成功。
 */
data class EsscSignatureData(var code: Int = 0, var msg: String = "", var data: Data = Data()) {
    data class Data(var signature: String = "")
}
