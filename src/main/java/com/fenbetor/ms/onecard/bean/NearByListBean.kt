/*
 * Groups NearByBean records under one title; unlike NearByBean, it does not implement
 * Serializable.
 */
package com.fenbetor.ms.onecard.bean

data class NearByListBean(
        val title: String,
        val items: List<NearByBean>)
