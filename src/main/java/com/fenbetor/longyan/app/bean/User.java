/*
 * Holds one user's account and identity fields as plain mutable properties, each with a getter and
 * setter and no checks, so every string stays null until set. The authentication flag starts false
 * and the score starts at 0.
 */
package com.fenbetor.longyan.app.bean;

/**
 * desc:用户信息类
 */
public class User {

	private String aab301;
	/**
	 * 登陆账号
	 */
	private String username;

	/**
	 * 用户手机号
	 */
	private String telephone;
	/**
	 * 证件号
	 */
	private String idCard;
	/**
	 * 证件类型
	 */
	private String cardType;
	/**
	 * 登陆密码
	 */
	private String password;
	private String oac010;

	private String socialCard;

	/**
	 * 是否已经实人认证，true已认证，false未认证
	 */
	private boolean isAuthenticate;

	/**
	 * 真实姓名
	 */
	private String realname;


	/**
	 * Set only through its setter and left out of toString.
	 */
	private int authenticateScore;

	/**
	 * Named getIsAuthenticate rather than isAuthenticate, so callers must use this exact name to
	 * read the flag.
	 */
	public boolean getIsAuthenticate() {
		return isAuthenticate;
	}

	public void setIsAuthenticate(boolean isAuthenticate) {
		this.isAuthenticate = isAuthenticate;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getSocialCard() {
		return socialCard;
	}

	public void setSocialCard(String socialCard) {
		this.socialCard = socialCard;
	}

	public String getAab301() {
		return aab301;
	}

	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}

	public String getOac010() {
		return oac010;
	}

	public void setOac010(String oac010) {
		this.oac010 = oac010;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getAuthenticateScore() {
		return authenticateScore;
	}

	public void setAuthenticateScore(int authenticateScore) {
		this.authenticateScore = authenticateScore;
	}

	/**
	 * Prints every field except authenticateScore, and the password value is included, so the
	 * output carries the stored password.
	 */
	@Override
	public String toString() {
		return "User{" +
				"aab301='" + aab301 + '\'' +
				", username='" + username + '\'' +
				", telephone='" + telephone + '\'' +
				", idCard='" + idCard + '\'' +
				", cardType='" + cardType + '\'' +
				", password='" + password + '\'' +
				", oac010='" + oac010 + '\'' +
				", socialCard='" + socialCard + '\'' +
				", isAuthenticate=" + isAuthenticate +
				", realname='" + realname + '\'' +
				'}';
	}
}
