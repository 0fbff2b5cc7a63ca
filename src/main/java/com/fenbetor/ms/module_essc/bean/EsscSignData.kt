package com.fenbetor.ms.module_essc.bean

/**
 * 实人认证的结果：认证后的级别；实名校验时证件号是否已被其他账号绑定（userBindStatus "1" 已绑定，
 * "0" 未绑定）。
 */
data class EsscSignData(var authLevel: String? = null, var userBindStatus: String? = null)
