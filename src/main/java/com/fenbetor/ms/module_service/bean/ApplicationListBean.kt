/*
 * Bundles five read-only string fields into one value with generated equality and copy.
 */
package com.fenbetor.ms.module_service.bean

data class ApplicationListBean(
    val accessToken: String,
    val idCard: String,
    val type: String,
    val sceneId: String,
    val code: String
)
