/*
 * Holds the sign-number query reply as three read-only fields; no setter or constructor in this
 * class assigns them.
 */
package com.fenbetor.ylzessc.entity;

/**
 * 查询签发号的应答；data 为签发号，未领卡时为空串。
 */
public class QuerySignNoEntity {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
