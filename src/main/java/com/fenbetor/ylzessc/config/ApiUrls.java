package com.fenbetor.ylzessc.config;

/**
 * 缴费大厅接口地址，由 EsscConfig.init 按服务器地址设置。
 */
public class ApiUrls {
    /** 请求 sign。 */
    public static String SIGN_URL;
}
