// Stand-in for the ylz safe module's DesensitizeUtils (an SDK on no registry): masks personal data
// for display.
package com.ylz.safemodule.util;

public class DesensitizeUtils {

    /** The first 3 and last 4 characters stay: 350802199001011234 gives 350***********1234. */
    public static String maskIdCard(String idCard) {
        return mask(idCard, 3, 4);
    }

    /** The last 4 characters stay. */
    public static String maskSocialCard(String socialCard) {
        return mask(socialCard, 0, 4);
    }

    /** The last character stays: 张三丰 gives **丰. */
    public static String maskName(String name) {
        return mask(name, 0, 1);
    }

    private static String mask(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - tail)).toString();
    }
}
