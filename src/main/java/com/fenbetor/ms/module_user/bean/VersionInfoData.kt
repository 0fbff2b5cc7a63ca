/*
 * Server version details; AboutActivity compares versionNo with the installed version code to
 * choose which dialog to show.
 */
package com.fenbetor.ms.module_user.bean

data class VersionInfoData(
    val id: String,
    val channel: String,
    val versionNo: Int,
    val versionName: String,
    val downloadUrl: String,
    val instruction: String,
    val forcedFlag: String,
    val remark: String,
    val size:String
)
