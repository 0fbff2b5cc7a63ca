package com.fenbetor.ms.library_framework.bean

/**
 * A local list entry: a city (text, code), a search word (text), an icon item (text, "", icon).
 */
data class LocalData(var text: String, var code: String = "", var tag: Int = 0)
