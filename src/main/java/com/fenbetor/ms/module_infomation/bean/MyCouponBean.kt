package com.fenbetor.ms.module_infomation.bean

import java.util.ArrayList

/**
 * des : 我的优惠券bean
 */
data class MyCouponBean(
    val userCouponAdviceNum : Int,
    val userCouponAdviceList : ArrayList<CouponDataBean>)
