/*
 * Wraps a single read-only url string for card binding.
 */
package com.fenbetor.ms.module_infomation.bean

data class BindCardUrlBean(
    val url: String
)
