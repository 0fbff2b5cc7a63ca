/*
 * A selectable coupon row for a multi-type list, where each coupon status can map to its own
 * layout.
 */
package com.fenbetor.ms.module_infomation.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ChooseCouponDataBean() :MultiItemEntity {
    //0表示新增，1表示更新，2表示删除
    var delFlag:Long=0//删除状态
    var isChoose=false//是否选中
    var couponBeginTs =""//有效开始时间
    var couponCD = ""//代金券编号
    var couponEndTs = ""//有效结束时间
    var couponStatus = ""//1:未使用；2:已使用；3:已失效；4：已过期；5：冻结；6：不可用（不在使用范围内）
    var qid = ""
    var userID = ""
    override val itemType: Int get() {
        // Status "3" yields type 3, while an empty status throws NumberFormatException here.
        return couponStatus.toInt()
    }
    constructor(couponStatus :String ) : this() {
        this.couponStatus = couponStatus
    }
}
