package com.fenbetor.ms.module_infomation.bean

//发送短信的返回数据类型
data class SmsInfoBean(val code: Int)
