/*
 * Holds mutable channel and appVersion strings, both required and non-null at construction.
 */
package com.fenbetor.ms.library_framework.bean

data class UnLoginWebEncData(
    var channel: String,
    var appVersion: String
)
