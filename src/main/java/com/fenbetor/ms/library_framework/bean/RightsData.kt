/*
 * Carries read-only strings plus Long delFlag and sort values.
 */
package com.fenbetor.ms.library_framework.bean

/**
 * Being a plain class rather than a data class, two instances with equal fields are not equal
 * under ==.
 */
class RightsData(
    val applicationScenario: String,
    val applicationService: String,
    val createBy: String,
    val delFlag: Long,
    val icon: String,
    val id: String,
    val remark: String,
    val sort: Long,
    val updateBy: String
)
