/*
 * Holds one activity record as nine non-null string fields, with equality and copy generated by
 * the data class.
 */
package com.fenbetor.ms.library_framework.bean

/**
 * Count and total are strings, so callers must parse them before doing arithmetic.
 */
data class PurMouTalentActivityRecord(
    val activityName: String,
    val content: String,
    val aac003: String,
    val count: String,
    val total: String,
    val createTime: String,
    val sceneName: String,
    val sceneService: String,
    val sceneIcon: String

)
