/*
 * Read-only merchant record; implementing Serializable lets instances pass through Java
 * serialization, such as Intent extras.
 */
package com.fenbetor.ms.module_infomation.bean

import java.io.Serializable

data class MerchantsBean(
    val termId: String,
    val name: String,
    val id: String,
    val subName: String,
    val merCatCode: String

): Serializable
