/*
 * Read-only coupon fields that Java serialization can write as one object.
 */
package com.fenbetor.ms.module_infomation.bean

import java.io.Serializable

data class Coupon(
    val spnsrId: String,
    val id: String,
    val type: String,
    val offstAmt: String,
    val desc: String
): Serializable
