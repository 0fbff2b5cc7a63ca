/*
 * Carries one read-only string field; unlike EncData, it cannot be reassigned.
 */
package com.fenbetor.ms.library_framework.bean

data class EncryptData(
    val encData: String //加密后的数据字符串

)
