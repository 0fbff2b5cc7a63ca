/*
 * Carries one activity record; only isChoose can change after construction.
 */
package com.fenbetor.ms.module_service.bean

import java.io.Serializable

/**
 * Implements Serializable for Java object serialization.
 */
data class ActivityInfo(
    val content: String,
    val createBy: String,
    val updateBy: String,
    val id: String,
    val type: String,
    var isChoose: Boolean,
    val count: Int,
    val total: Int,
    val delFlag: Int,
    val name: String,
    val aaz933: String
): Serializable
