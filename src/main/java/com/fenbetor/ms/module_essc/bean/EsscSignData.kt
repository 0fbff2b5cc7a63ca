package com.fenbetor.ms.module_essc.bean

/**
 * 实人认证的结果：认证后的级别。
 */
data class EsscSignData(var authLevel: String? = null)
