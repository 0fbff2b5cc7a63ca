/*
 * Describes an organisation's contact, scene, opening-time and tariff details as one data class.
 */
package com.fenbetor.ms.module_service.bean

import java.util.ArrayList

/**
 * Properties are val, yet content and tariff are java.util.ArrayList, so their elements stay
 * mutable.
 */
data class OrgInfoVO(
    val address: String,
    val applicationScenario: String,
    val code: String,
    val contacts: String,
    val content: ArrayList<String>,
    val createBy: String,
    val delFlag: Long,
    val icon: String,
    val id: String,
    val name: String,
    val phone: String,
    val remark: String,
    val sceneId: String,
    val type: String,
    val updateBy: String,
    val action: String,
    val url: String,
    val openTime: String,
    val moreInfo: String,
    val tariff: ArrayList<TariffInfo>
)
