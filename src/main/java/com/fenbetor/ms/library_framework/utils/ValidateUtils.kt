package com.fenbetor.ms.library_framework.utils

/** Checks on the numbers the user enters or the app stores. */
object ValidateUtils {

    /** The sex a Chinese ID-card number gives: its 17th digit (15th of an old 15-digit one) is odd for a man. */
    @JvmStatic
    fun isMaleIdCard(idCard: String?): Boolean {
        val digit = (if (idCard?.length == 15) idCard[14] else idCard?.getOrNull(16)) ?: return false
        return digit.isDigit() && (digit - '0') % 2 == 1
    }

    /** Age in whole years today from an ID-card number's birth date (digits 7 to 14); 0 when it has none. */
    @JvmStatic
    fun getAgeFromIdCard(idCard: String?): Int {
        val birth = idCard?.takeIf { it.length == 18 }?.substring(6, 14)?.toIntOrNull() ?: return 0
        val today = java.util.Calendar.getInstance()
        val now = today.get(java.util.Calendar.YEAR) * 10000 + (today.get(java.util.Calendar.MONTH) + 1) * 100 +
            today.get(java.util.Calendar.DAY_OF_MONTH)
        return (now - birth) / 10000
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isMobileNumber(mobile: String?): Boolean = mobile != null && Regex("1\\d{10}").matches(mobile)
}
