/*
 * Sign reply. The sign sits one level down, in data.sign, so when a reply has no data, getData
 * returns null and callers must check before calling getSign.
 */
package com.fenbetor.ylzessc.entity;

/**
 * 请求 sign 的应答。
 */
public class SignEntity {
    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
