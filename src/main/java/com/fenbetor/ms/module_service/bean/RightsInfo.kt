/*
 * Immutable holder for one rights entry: its name, type, status, icons, scenario and service text,
 * counts and audit fields, and SceneInfo keeps a list of these.
 */
package com.fenbetor.ms.module_service.bean

/**
 * Every property is non-null, and equality, hashing and copy cover all eighteen; count is a Long,
 * but total is an Int.
 */
data class RightsInfo(val activityIcon: String,
                      val applicationScenario: String,
                      val applicationService: String,
                      val content: String,
                      val count: Long,
                      val countTxt: String,
                      val createBy: String,
                      val customType: String,
                      val delFlag: Long,
                      val id: String,
                      val name: String,
                      val orgInfoVOS: List<String>,
                      val sceneIcon: String,
                      val sceneId: String,
                      val status: String,
                      val total: Int,
                      val type: String,
                      val updateBy: String)
