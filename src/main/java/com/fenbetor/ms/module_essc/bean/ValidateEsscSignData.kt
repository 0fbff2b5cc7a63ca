/*
 * Every field has a default; signFlag and signNo stay null unless set.
 */
package com.fenbetor.ms.module_essc.bean

/**
 * 签约状态的应答，code 0 为成功；signFlag "1" 为已签约。
 */
data class ValidateEsscSignData(var code: Int = 0, var msg: String = "", var data: Data = Data()) {
    data class Data(var signFlag: String? = null, var signNo: String? = null)
}
