/*
 * Mutable data holder with eleven String fields, the same set of names as WorkerValidateEntity.
 * Each field starts null and is read and written only through its own getter and setter.
 */
package com.fenbetor.ylzessc.entity;

public class VeriQualificationsEntity {
    
	private String aab301;
	
	/**
	 * 人员姓名
	 */
	private String aac002;
	
	/**
	 * 公民身份号码
	 */
	private String aac003;
	
	private String actionType;
	
	/**
	 * 业务流水号
	 */
	private String busiSeq;
	
	/**
	 * 二维码（减免码）
	 */
	private String qrcodePay;
	
	/**
	 * 签发日期
	 */
	private String signDate;
	
	/**
	 * 签发级别
	 */
	private String signLevel;
	
	/**
	 * 签发序列号
	 */
	private String signNo;
	
	/**
	 * 会话Token
	 */
	private String token;
	
	/**
	 * 有效期
	 */
	private String validDate;

	/**
	 * Setters store each value as given, with no trimming, null check or format check.
	 */
	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}

	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}

	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setBusiSeq(String busiSeq) {
		this.busiSeq = busiSeq;
	}

	public void setQrcodePay(String qrcodePay) {
		this.qrcodePay = qrcodePay;
	}

	/**
	 * Dates are plain Strings, so no parsing happens here and nothing checks that signDate comes
	 * before validDate.
	 */
	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public void setSignLevel(String signLevel) {
		this.signLevel = signLevel;
	}

	public void setSignNo(String signNo) {
		this.signNo = signNo;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public String getAab301() {
		return aab301;
	}

	public String getAac002() {
		return aac002;
	}

	public String getAac003() {
		return aac003;
	}

	public String getActionType() {
		return actionType;
	}

	public String getBusiSeq() {
		return busiSeq;
	}

	public String getQrcodePay() {
		return qrcodePay;
	}

	public String getSignDate() {
		return signDate;
	}

	public String getSignLevel() {
		return signLevel;
	}

	public String getSignNo() {
		return signNo;
	}

	/**
	 * Every getter returns null for a field whose setter has not run.
	 */
	public String getToken() {
		return token;
	}

	public String getValidDate() {
		return validDate;
	}
	
}
