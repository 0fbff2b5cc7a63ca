package com.fenbetor.ylzessc.entity;

/**
 * Holds the result of a card operation. Every field is a String that stays null until its setter
 * runs; setters store the value as given, with no checks or trimming.
 */
public class EsscResultEntity {
    /**
     * 用户姓名
     */
    private String userName;
    /**
     * 用户id
     */
    private String userID;
	/**
	 * 签发级别
	 */
	private String signLevel;
	
	/**
	 * 社保卡签发序列号
	 */
	private String signNo;
	
	private String aab301;
	
	private String actionType;
	
	/**
	 * 数据渠道编码
	 */
	private String channelNo;
	
	/**
	 * 人员姓名
	 */
	private String aac002;
	
	/**
	 * 身份证号
	 */
	private String aac003;
	
	/**
	 * 性别
	 */
	private String aac067;
	
	/**
	 * 签发地区名称
	 */
	private String regionName;
	
	/**
	 * 签发序列号
	 */
	private String signSeq;
	
	/**
	 * 签发日期
	 */
    private String signDate;
    
	/**
	 * 有效截止日期
	 */
	private String validDate;
	
	/**
	 * 业务流水号
	 */
	private String busiSeq;
	
	/**
	 * 二维码（减免码）
	 */
	private String qrcodePay;
	
	/**
	 * 时间戳
	 */
	private String timestamp;
	
	/**
	 * 公民唯一号
	 */
	private String aaz571;
	
	/**
	 * token
	 */
	private String token;
	
	
	/**
	 * 用户姓名
	 */
	public String getUserName() {
		// userName is kept apart from aac002, which also holds a name; setting one leaves the
		// other unchanged.
		return userName;
	}


	/**
	 * 用户姓名
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}


	/**
	 * 用户id
	 */
	public String getUserID() {
		// userID is not tied to aac003 or aaz571; each one must be set on its own.
		return userID;
	}


	/**
	 * 用户id
	 * @param userID
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}


	/**
	 * 签发级别
	 * @param signLevel
	 */
	public void setSignLevel(String signLevel) {
		this.signLevel = signLevel;
	}


	/**
	 * 社保卡签发序列号
	 * @param signNo
	 */
	public void setSignNo(String signNo) {
		// signNo and signSeq are two separate serial fields; neither is copied into the other.
		this.signNo = signNo;
	}
	
	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}


	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getSignLevel() {
		return signLevel;
	}


	public String getSignNo() {
		return signNo;
	}
	
	public String getAab301() {
		return aab301;
	}

	public String getActionType() {
		return actionType;
	}


	/**
	 * 数据渠道编码
	 * @param channelNo
	 */
	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}


	/**
	 * 人员姓名
	 * @param aac002
	 */
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}


	/**
	 * 身份证号
	 * @param aac003
	 */
	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}


	/**
	 * 性别
	 * @param aac067
	 */
	public void setAac067(String aac067) {
		this.aac067 = aac067;
	}
	
	
	/**
	 * 签发地区名称
	 * @param regionName
	 */
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}


	/**
	 * 签发序列号
	 * @param signSeq
	 */
	public void setSignSeq(String signSeq) {
		this.signSeq = signSeq;
	}


	/**
	 * 有效截止日期
	 * @param validDate
	 */
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}


	/**
	 * 签发日期
	 */
	public void setSignDate(String signDate) {
		// The dates and the timestamp are plain strings with no enforced format, so any comparison
		// between them is textual.
		this.signDate = signDate;
	}


	/**
	 * 数据渠道编码
	 */
	public String getChannelNo() {
		return channelNo;
	}


	/**
	 * 人员姓名
	 */
	public String getAac002() {
		return aac002;
	}


	/**
	 * 身份证号
	 */
	public String getAac003() {
		return aac003;
	}


	/**
	 * 性别
	 */
	public String getAac067() {
		return aac067;
	}


	/**
	 * 签发地区名称
	 */
	public String getRegionName() {
		return regionName;
	}


	/**
	 * 签发序列号
	 */
	public String getSignSeq() {
		return signSeq;
	}


	/**
	 * 有效截止日期
	 */
	public String getValidDate() {
		return validDate;
	}


	/**
	 * 签发日期
	 */
	public String getSignDate() {
		return signDate;
	}


	/**
	 * token
	 * @param token
	 */
	public void setToken(String token) {
		this.token = token;
	}


	/**
	 * token
	 */
	public String getToken() {
		// The token is returned as stored; this class never expires or refreshes it.
		return token;
	}


	/**
	 * 公民唯一号
	 * @param aaz571
	 */
	public void setAaz571(String aaz571) {
		this.aaz571 = aaz571;
	}


	/**
	 * 业务流水号
	 * @param busiSeq
	 */
	public void setBusiSeq(String busiSeq) {
		this.busiSeq = busiSeq;
	}


	/**
	 * 二维码（减免码）
	 * @param qrcodePay
	 */
	public void setQrcodePay(String qrcodePay) {
		this.qrcodePay = qrcodePay;
	}


	/**
	 * 时间戳
	 * @param timestamp
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}


	/**
	 * 公民唯一号
	 */
	public String getAaz571() {
		return aaz571;
	}


	/**
	 * 业务流水号
	 */
	public String getBusiSeq() {
		return busiSeq;
	}


	/**
	 * 二维码（减免码）
	 */
	public String getQrcodePay() {
		return qrcodePay;
	}


	/**
	 * 时间戳
	 */
	public String getTimestamp() {
		return timestamp;
	}
	
}
