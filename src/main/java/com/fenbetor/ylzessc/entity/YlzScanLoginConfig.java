/*
 * Scan-login settings whose five String fields start from public default constants, so a new
 * instance is usable without any setter calls. Each setter overrides one value with no validation.
 */
package com.fenbetor.ylzessc.entity;

public class YlzScanLoginConfig {

    /**
     * The constants stay fixed; changing a field on one instance affects neither these values nor
     * other instances.
     */
    public static final String DEFAULT_SCAN_LOGIN_URL = "http://192.168.46.82:9999/essc-pub-service/forward/qrcode/auth";
    public static final String DEFAULT_CHANNEL_CODE = "350200001";
    public static final String DEFAULT_AAA121 = "1";
    public static final String DEFAULT_TOKEN = "1";
    public static final String DEFAULT_PW = "1";
	
	private String ylzScanLoginUrl = DEFAULT_SCAN_LOGIN_URL;// 扫码登录地址
	private String channelcode = DEFAULT_CHANNEL_CODE; // 数据渠道编码
	private String aaa121 = DEFAULT_AAA121;
	private String token = DEFAULT_TOKEN;
	private String pw = DEFAULT_PW;
	
	public String getYlzScanLoginUrl() {
		return ylzScanLoginUrl;
	}
	public void setYlzScanLoginUrl(String ylzScanLoginUrl) {
		this.ylzScanLoginUrl = ylzScanLoginUrl;
	}
	public String getChannelcode() {
		return channelcode;
	}
	public void setChannelcode(String channelcode) {
		this.channelcode = channelcode;
	}
	public String getAaa121() {
		return aaa121;
	}
	public void setAaa121(String aaa121) {
		this.aaa121 = aaa121;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getPw() {
		return pw;
	}
	/**
	 * Passing null stores null; the default is not restored.
	 */
	public void setPw(String pw) {
		this.pw = pw;
	}
	
	
}
