/*
 * Carries eleven String values, each with a plain getter and setter and no other logic. Nothing is
 * validated, so every field starts as null and stores whatever is set, including null.
 */
package com.fenbetor.ms.module_essc.bean;

/**
 * 人员信息验证表Entity
 */

public class WorkerValidateEntity {
	/**
	 * 用户类型
	 */
	private String aab301;

	/**
	 * 实体卡号码
	 */
	private String signNo;

	/**
	 * 实体卡等级
	 */
	private String signLevel;

	/**
	 * 实体卡激活日期
	 */
	private String signDate;

	/**
	 * 实体卡失效日期
	 */
	private String validDate;

	/**
	 *电子凭证
	 */
	private String qrcodePay;

	/**
	 * 令牌
	 */
	private String token;

	/**
	 * 业务类型
	 */
	private String actionType;

	/**
	 * 就诊记录流水号
	 */
	private String busiSeq;

	/**
	 * 姓名
	 */
	private String aac003;

	/**
	 * The aac002 accessors sit above their field, which Java allows since a field is resolved
	 * wherever it is declared in the class.
	 */
	public String getAac002() { return aac002;}

	public void setAac002(final String aac002) { this.aac002 = aac002;}

	private String aac002;

	/**
	 * Date values such as signDate and validDate are kept as Strings with no parsing here, so any
	 * format checks fall to callers.
	 */
	public String getAab301() {
		return this.aab301;
	}

	public void setAab301 (String aab301) {
		this.aab301 = aab301;
	}

	public String getSignNo() {
		return this.signNo;
	}

	public void setSignNo (String signNo) {
		this.signNo = signNo;
	}

	public String getSignLevel() {
		return this.signLevel;
	}

	public void setSignLevel (String signLevel) {
		this.signLevel = signLevel;
	}

	public String getSignDate() {
		return this.signDate;
	}

	public void setSignDate (String signDate) {
		this.signDate = signDate;
	}

	public String getValidDate() {
		return this.validDate;
	}

	public void setValidDate (String validDate) {
		this.validDate = validDate;
	}

	public String getQrcodePay() {
		return this.qrcodePay;
	}

	public void setQrcodePay (String qrcodePay) {
		this.qrcodePay = qrcodePay;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken (String token) {
		this.token = token;
	}

	public String getActionType() {
		return this.actionType;
	}

	public void setActionType (String actionType) {
		this.actionType = actionType;
	}

	public String getBusiSeq() {
		return this.busiSeq;
	}

	public void setBusiSeq (String busiSeq) {
		this.busiSeq = busiSeq;
	}

	public String getAac003() {
		return this.aac003;
	}

	public void setAac003 (String aac003) {
		this.aac003 = aac003;
	}


}
