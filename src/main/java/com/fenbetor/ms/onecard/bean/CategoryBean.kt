/*
 * Holds a catalog entry's id, name, icon URL and link URL as immutable strings.
 */
package com.fenbetor.ms.onecard.bean

data class CategoryBean(
        val catalogId: String,
        val catalogName: String,
        val iconUrl: String,
        val url: String)
