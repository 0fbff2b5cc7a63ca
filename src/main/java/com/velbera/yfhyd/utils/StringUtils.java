/*
 * Null-safe check: true for null or zero-length text.
 */
package com.velbera.yfhyd.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }
}
