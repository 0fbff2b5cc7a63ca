/*
 * Carries a certificate query result; BloodCardActivity treats code "0" as success.
 */
package com.fenbetor.ms.module_service.bean

data class TeacherBean(val cardType: String, val type: String, val code: String, val codeValue: String, val expiration: String, val photo: String, val msg: String, val certTips: String) {
}
