/*
 * A coupon list row carrying bank and activity display fields, whose list item type is the parsed
 * coupon status.
 */
package com.fenbetor.ms.module_infomation.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class CouponDataBean() :MultiItemEntity {
    //0表示新增，1表示更新，2表示删除
    var delFlag:Long=0//删除状态
    var couponBeginTs =""//有效开始时间
    var couponCD = ""//代金券编号
    var couponEndTs = ""//有效结束时间
    var couponStatus = ""//1:未使用；2:已使用；3:已失效；4：已过期；5：冻结；6：不可用（不在使用范围内）
    var qid = ""
    var activityName =""//活动名称
    var bankName =""//银行名称
    var bankIconUrl =""//银行logo(小)
    var iconUrl =""//银行logo(大)
    var activityDescription =""//券活动描述
    var applicationScope =""//适用房间类型：多个值已竖线为分隔符，例如：1|3
    var userID = "" //用户编号
    override val itemType: Int get() {
        // The no-arg constructor leaves couponStatus empty, which makes toInt throw, so set a
        // numeric status first.
        return couponStatus.toInt()
    }
    constructor(couponStatus :String ) : this() {
        this.couponStatus = couponStatus
    }

}
