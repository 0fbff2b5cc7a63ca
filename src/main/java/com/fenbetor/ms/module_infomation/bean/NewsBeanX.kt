/*
 * Holds a list of news entries alongside a separate totalCount value.
 */
package com.fenbetor.ms.module_infomation.bean

data class NewsBeanX(
    val data: List<NewsDataBean>,
    val totalCount: Int
)
