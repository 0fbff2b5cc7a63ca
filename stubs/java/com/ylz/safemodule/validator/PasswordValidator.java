// Stand-in for the ylz safe module's PasswordValidator (an SDK on no registry): the login-password
// rule, 8 to 16 characters holding both letters and digits, and nothing else.
package com.ylz.safemodule.validator;

public class PasswordValidator {

    /** "" when the password is acceptable, else the message to show. */
    public static String checkPassword(String password) {
        if (password == null || password.length() < 8 || password.length() > 16) {
            return "密码长度应为8到16位";
        }
        if (!password.matches("[A-Za-z0-9]+")) {
            return "密码只能由字母和数字组成";
        }
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) {
            return "密码须同时包含字母和数字";
        }
        return "";
    }
}
