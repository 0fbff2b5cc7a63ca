package com.fenbetor.ms.library_common.constants

/**
 * Route paths of screens opened from other modules' pages. Bill management (账单管理) is the
 * month's transaction records.
 */
object RouterActivityPath {
    object User {
        const val PRECISE_COUPON_ACTIVITY = "/module_infomation/PreciseCouponActivity"
        const val MY_COUPON_ACTIVITY = "/module_infomation/MyCouponActivity"
        const val NEW_TRANSACTION_RECORD_ACTIVITY = "/module_infomation/TransactionRecordActivity"
        const val NEW_BUS_RECORD_ACTIVITY = "/module_infomation/BusRecordActivity"
        const val BILL_MANAGEMENT_ACTIVITY = NEW_TRANSACTION_RECORD_ACTIVITY
    }
}
