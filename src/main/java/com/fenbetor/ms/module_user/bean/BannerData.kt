/*
 * Holds one banner's description, image path, title and link url.
 */
package com.fenbetor.ms.module_user.bean

data class BannerData(var desc: String,var imagePath: String, var title: String, var url: String)
