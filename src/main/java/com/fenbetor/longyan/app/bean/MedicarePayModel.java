/*
 * A plain holder with no logic. The owed amount is its only number, and the two flags start false.
 */
package com.fenbetor.longyan.app.bean;

/**
 * A medical-insurance contribution that a person owes (queryYjFund), or the row that says
 * nothing is owed (isNotFound).
 */
public class MedicarePayModel {
    private String objectId;
    private String accountId;
    private String startTime;
    private String endTime;
    /**
     * This is an int, so it starts at 0 and cannot hold fractions; a price not yet set cannot be
     * told apart from a zero price.
     */
    private int price;
    /**
     * A per-row flag read through getIsCheck. It starts false and changes only through its setter.
     */
    private boolean isCheck;
    /**
     * Marks the placeholder row for an empty result, whose other fields may stay null or zero.
     */
    private boolean isNotFound;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getIsNotFound() {
        return isNotFound;
    }

    public void setIsNotFound(boolean isNotFound) {
        this.isNotFound = isNotFound;
    }
}
