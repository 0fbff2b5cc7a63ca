package com.fenbetor.ms.module_user.bean

/**
 * des   : 证书信息
 */
data class CertifyInfo(var backdropIcon: String, var icon: String, var name: String, var text: String, var url: String)
