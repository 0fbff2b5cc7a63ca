/*
 * Lists the SMS message kinds, each pairing a two-character code string with a readable label;
 * getCode returns the code.
 */
package com.fenbetor.ms.module_user.bean;

public enum SmsTypeEnum {
    REGISTER_SMS("01", "注册短信"),
    CHANGE_PWD_SMS("02", "修改密码"),
    RESET_PWD_SMS("03", "重设密码短信"),
    CHANGE_MOBILE_FIRST_SMS("04", "换绑手机号验证"),
    CHANGE_MOBILE_SECOND_SMS("05", "换绑手机号"),
    DELETE_ACCOUNT_SMS("06", "注销"),
    BIND_MOBILE_SMS("07", "绑定手机号"),
    MOBILE_LOGIN_SMS("08", "手机短信验证码登录"),
    MOBILE_NEWS_DEVICE("09", "新设备登录认证"),
    /**
     * Codes 01 to 09 run in sequence, and 99 stands apart for the notification kind.
     */
    SYSTOME_NOTIFICATION_SMS("99", "系统通知");

    private String code;
    private String message;

    SmsTypeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }
}
