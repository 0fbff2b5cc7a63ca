/*
 * Pairs userToken and accessToken as two mutable, non-nullable strings in one data class.
 */
package com.fenbetor.ms.library_framework.bean

data class TokenData(
    var userToken: String,
    var accessToken: String
)
