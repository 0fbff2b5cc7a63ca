package com.fenbetor.ms.library_framework.bean

//Banner实体类
data class BannerBean(
    val id: String,
    val linkFlag: String,
    val linkUrl: String,
    val name: String,
    val orgCode: String,
    val pictureUrl: String,
    val showChannel: String,
    val sort: String,
    val status: String,
    val type: String
)
