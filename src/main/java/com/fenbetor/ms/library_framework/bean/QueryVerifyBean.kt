/*
 * Holds seventeen mutable, non-nullable string fields, with equals, hashCode, copy and toString
 * generated by the data class.
 */
package com.fenbetor.ms.library_framework.bean

/**
 * Every field is required at construction, and count stays a String, so callers must parse it
 * themselves.
 */
data class QueryVerifyBean(
    var aac002: String,
    var aac003: String,
    var activityId: String,
    var cardLevel: String,
    var cardType: String,
    var code: String,
    var content: String,
    var count: String,
    var id: String,
    var lsh: String,
    var message: String,
    var qrcode: String,
    var sceneId: String,
    var type: String,
    var typeName: String,
    var useFlag: String,
    var way: String
)
