/*
 * Mutable settings holder: an access key, two server base addresses, title-bar colors, two feature
 * flags and an optional scan-login config. Every value is read and written through plain getters
 * and setters that do no validation. The two addresses start from built-in defaults, and both
 * flags start false.
 */
package com.fenbetor.ylzessc.entity;

public class EsscConfigEntity {
    // 社会保障卡操作accessKey
	private String accessKey;
	
	// 缴费大厅服务器地址
	private String ylzBaseUrl = "http://api-host.example/essc-service/api/";
	
	// 社会保障卡API服务器地址
	private String esscBaseUrl = "https://test-ssc.mohrss.gov.cn";
	
	// 标题栏背景颜色
	private String titleBgColor;
	
	// 标题栏文字颜色
	private String titleTextColor;
	
	// 是否缓存人员信息，默认不缓存
	private boolean cacheSign = false;

	// 是否启用收银台
	private boolean enableCashierDesk = false;
	
	/**
	 * Starts null; nothing here creates a YlzScanLoginConfig, so getYlzScanLoginConfig returns
	 * null until the setter runs.
	 */
	private YlzScanLoginConfig mYlzScanLoginConfig;
	
	public String getAccessKey() {
		return accessKey;
	}
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}
	public String getYlzBaseUrl() {
		return ylzBaseUrl;
	}
	/**
	 * Passing null replaces the built-in default address, and getYlzBaseUrl then returns null
	 * rather than falling back; setEsscBaseUrl behaves the same way.
	 */
	public void setYlzBaseUrl(String ylzBaseUrl) {
		this.ylzBaseUrl = ylzBaseUrl;
	}
	public String getEsscBaseUrl() {
		return esscBaseUrl;
	}
	public void setEsscBaseUrl(String esscBaseUrl) {
		this.esscBaseUrl = esscBaseUrl;
	}

	public String getTitleBgColor() {
		return titleBgColor;
	}

	/**
	 * Color strings are stored as given; their format is not checked here.
	 */
	public void setTitleBgColor(String titleBgColor) {
		this.titleBgColor = titleBgColor;
	}

	public String getTitleTextColor() {
		return titleTextColor;
	}

	public void setTitleTextColor(String titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	public boolean isCacheSign() {
		return cacheSign;
	}

	public void setCacheSign(boolean cacheSign) {
		this.cacheSign = cacheSign;
	}

	public boolean isEnableCashierDesk() {
		return enableCashierDesk;
	}

	public void setEnableCashierDesk(boolean enableCashierDesk) {
		this.enableCashierDesk = enableCashierDesk;
	}

	public YlzScanLoginConfig getYlzScanLoginConfig() {
		return mYlzScanLoginConfig;
	}

	public void setYlzScanLoginConfig(YlzScanLoginConfig ylzScanLoginConfig) {
		this.mYlzScanLoginConfig = ylzScanLoginConfig;
	}
}
