package com.fenbetor.ms.library_framework.utils

/** Checks on the numbers the user enters or the app stores. */
object ValidateUtils {

    /** The sex a Chinese ID-card number gives: its 17th digit (15th of an old 15-digit one) is odd for a man. */
    @JvmStatic
    fun isMaleIdCard(idCard: String?): Boolean {
        val digit = (if (idCard?.length == 15) idCard[14] else idCard?.getOrNull(16)) ?: return false
        return digit.isDigit() && (digit - '0') % 2 == 1
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isMobileNumber(mobile: String?): Boolean = mobile != null && Regex("1\\d{10}").matches(mobile)
}
