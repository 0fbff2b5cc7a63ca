package com.fenbetor.ms.library_framework.bean

import com.fenbetor.ms.library_framework.utils.CanvasUtils

class MenuData {

    /**
     * faceFlag : 0
     * govFlag : 0
     * id : 100005H6VY
     * loginFlag : 1
     * name : 结婚登记
     * pageUrl : rn:Services/JHDJ
     * realNameFlag : 0
     * remark: 营业办理
     */
    var isAdd = false

    var faceFlag = ""
    var govFlag = ""
    var id = ""
    var loginFlag = ""
    var name = ""
    var pageIcon = ""
    var pageUrl = ""
    var pageTitle = ""
    var realNameFlag = ""
    var remark = ""
    var serviceId = ""
    var tokenType = ""
    var serviceStatus = ""
    var authLevel = "0"
    var description = ""

    /**
     * Only the constructors that take an Int icon set this; otherwise it stays 0.
     */
    var pageIconId = 0

    companion object {
        val MORE_ID = "999999"
    }


    constructor() {}

    // Menus match by id, or when one's id equals the other's serviceId
    override fun equals(other: Any?): Boolean {
        // The CanvasUtils.isEmpty result on this menu's own id alone can reject a match; the other
        // menu's id is not passed to it.
        if (other !is MenuData || CanvasUtils.isEmpty(id)) return false
        // Example: a menu with id "A" equals one with id "B" and serviceId "A", though their ids
        // differ.
        return id == other.id || id == other.serviceId || serviceId == other.id
    }

    // Matching can pair differing ids, so every menu shares one hash value
    override fun hashCode(): Int = 0

    constructor(id: String, name: String, pageIconId: Int) {
        this.id = id
        this.name = name
        this.pageIconId = pageIconId
    }

    /**
     * Fields not listed here keep their defaults, so authLevel stays "0".
     */
    constructor(faceFlag: String, govFlag: String, id: String, loginFlag: String, name: String, pageIcon: String, pageUrl: String, realNameFlag: String, remark: String, serviceId: String) {
        this.faceFlag = faceFlag
        this.govFlag = govFlag
        this.id = id
        this.loginFlag = loginFlag
        this.name = name
        this.pageIcon = pageIcon
        this.pageUrl = pageUrl
        this.realNameFlag = realNameFlag
        this.remark = remark
        this.serviceId = serviceId
    }

    constructor(name: String, pageIcon: String, pageUrl: String) {
        this.name = name
        this.pageIcon = pageIcon
        this.pageUrl = pageUrl
    }

    constructor(name: String, pageIconId: Int, pageUrl: String) {
        this.name = name
        this.pageIconId = pageIconId
        this.pageUrl = pageUrl
    }

    constructor(name: String, pageIconId: Int, pageUrl: String, tokenType: String) {
        this.name = name
        this.pageIconId = pageIconId
        this.pageUrl = pageUrl
        this.tokenType = tokenType
    }

}
