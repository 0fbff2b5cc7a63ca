/*
 * Holds one authentication record as three strings (status, time and accepting unit), all set
 * together by the constructor and each changeable through its own setter.
 */
package com.fenbetor.longyan.app.bean;

public class AuthenticateModel {

    /**
     * 认证状态
     */
    private String authenticateStatus;

    /**
     * 认证时间
     */
    private String authenticateTime;

    /**
     * 认证受理单位
     */
    private String authenticateAccept;

    /**
     * Values are stored exactly as given, with no null or format check, and the adapter shows time
     * and status unchanged.
     */
    public AuthenticateModel(String authenticateStatus, String authenticateTime, String authenticateAccept) {
        this.authenticateStatus = authenticateStatus;
        this.authenticateTime = authenticateTime;
        this.authenticateAccept = authenticateAccept;
    }

    public String getAuthenticateStatus() {
        return authenticateStatus;
    }

    public void setAuthenticateStatus(String authenticateStatus) {
        this.authenticateStatus = authenticateStatus;
    }

    public String getAuthenticateTime() {
        return authenticateTime;
    }

    public void setAuthenticateTime(String authenticateTime) {
        this.authenticateTime = authenticateTime;
    }

    public String getAuthenticateAccept() {
        return authenticateAccept;
    }

    /**
     * The adapter's rows show only status and time, so this value is not displayed there.
     */
    public void setAuthenticateAccept(String authenticateAccept) {
        this.authenticateAccept = authenticateAccept;
    }
}
