/*
 * Wraps a single card type string in a data class.
 */
package com.fenbetor.ms.module_service.bean

data class CardTypeBean(
    val cardType: String
)
