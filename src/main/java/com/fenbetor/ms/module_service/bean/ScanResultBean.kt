package com.fenbetor.ms.module_service.bean

import java.io.Serializable

/**
 * 二维码扫码 返回实体*可序列化*
 */
data class ScanResultBean(val aac002: String,//身份ID
                          val aac003: String, //姓名
                          val sex: String, //性别
                          val cardLevel: String, //卡等级
                          val typeName: String, //卡名称
                          val type: String,//卡类型
                          val aac201:String,//健康卡ID
                          val activityInfos: ArrayList<ActivityInfo>) : Serializable
