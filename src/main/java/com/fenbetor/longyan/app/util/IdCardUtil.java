/*
 * Static checks of user input, each returning false on null: an 18-character resident ID number,
 * an http, https or ftp URL, and an 11-digit mobile number whose first digit is 1 and whose second
 * digit is 3 to 9.
 */
package com.fenbetor.longyan.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks of what the user types: resident ID-card numbers, URLs and mobile numbers.
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** An 18-character ID-card number: region digits, a real birth date and the right check code. */
    public static boolean isValid(String idCard) {
        if (idCard == null || !idCard.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        // Parsing is not lenient, so a date such as 19990230 is rejected instead of rolling over
        // into March; a birth date after now is also rejected.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date birth = format.parse(idCard.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // The weighted sum of the first 17 digits, taken modulo 11, indexes CHECK_CODES. For
        // example, a sum of 134 gives 134 % 11 = 2, so the last character must be 'X', and 'x' is
        // accepted as well.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    public static boolean isUrl(String text) {
        return text != null && Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE).matcher(text).matches();
    }

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
