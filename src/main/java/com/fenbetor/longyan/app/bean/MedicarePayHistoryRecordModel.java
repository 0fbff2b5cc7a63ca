/*
 * Holds one past contribution as text fields with no logic; all six start null.
 */
package com.fenbetor.longyan.app.bean;

/**
 * A contribution paid for someone (queryDjAccount).
 */
public class MedicarePayHistoryRecordModel {
    private String payTime;
    /**
     * The ID card number and name say whom the contribution covered; both are stored as given,
     * unchecked.
     */
    private String objectIdCard;
    private String objectName;
    /**
     * The start and end bound the period paid for, and they are not compared with each other.
     */
    private String startTime;
    private String endTime;
    /**
     * The price is text here, unlike MedicarePayModel, which keeps an owed amount as an int.
     */
    private String price;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getObjectIdCard() {
        return objectIdCard;
    }

    public void setObjectIdCard(String objectIdCard) {
        this.objectIdCard = objectIdCard;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
