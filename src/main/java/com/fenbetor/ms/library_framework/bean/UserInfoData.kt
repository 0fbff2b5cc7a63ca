/*
 * Holds one user's identity and signing details as mutable string fields, all defaulting to empty
 * strings, so an instance never carries null in any field. It can be created empty and filled
 * field by field, or filled at once through the full constructor.
 */
package com.fenbetor.ms.library_framework.bean

class UserInfoData {
    var aac002: String = ""
    var aac003: String = ""
    var aac167: String = ""
    var aaz500: String = ""
    var aac147: String = ""
    var username: String = ""//用户登录名
    var authLevel: String = ""//认证级别
    var userId: String = ""//用户id
    var aac058: String = ""
    var signFlag: String = ""//签约标识
    var signNo: String = ""//签约号
    var personalType: String = ""
    var sceneId: String = ""//场景ID

    /**
     * Copies each argument into the field of the same name; personal_type goes into personalType.
     * Because all thirteen parameters are strings, callers must keep the positional order exactly.
     */
    constructor(
        aac002: String,
        aac003: String,
        aac167: String,
        aaz500: String,
        aac147: String,
        username: String,
        authLevel: String,
        userId: String,
        aac058: String,
        signFlag: String,
        signNo: String,
        personal_type: String,
        sceneId: String
    ) {
        this.aac002 = aac002
        this.aac003 = aac003
        this.aac167 = aac167
        this.aaz500 = aaz500
        this.aac147 = aac147
        this.username = username
        this.authLevel = authLevel
        this.userId = userId
        this.aac058 = aac058
        this.signFlag = signFlag
        this.signNo = signNo
        this.personalType = personal_type
        this.sceneId = sceneId
    }

    /**
     * Leaves every field at its empty-string default.
     */
    constructor()
}
