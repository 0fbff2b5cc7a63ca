/*
 * Holds a text content and an integer code; only content can be reassigned.
 */
package com.fenbetor.ms.module_user.bean

data class SmsData(var content: String, val code:Int)
