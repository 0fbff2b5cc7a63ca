package com.fenbetor.ms.library_framework.bean

/**
 * Description :定位信息实体bean
 */

data class LocationBean(val city: String,//		城市中文名称
                        val district: String,//		区县中文名称
                        val longitude: Double,//		经度
                        val latitude: Double //		纬度


)
