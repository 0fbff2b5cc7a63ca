/*
 * Carries one order record field by field, with no logic. Every value, including the amount and
 * the dates, is a String kept as received, and each starts null.
 */
package com.fenbetor.longyan.app.bean;

/**
 * An insurance order (queryOrders), in the server's field names: aae100 status (01 unpaid,
 * 02 paid, 03 expired), baz235 order number, bkd104 product, bkd137 picture, bkd102 company,
 * bkd130 insured person, aab050 and bkd119 start and end, bkd122 amount, bkd116 policy number,
 * aae036 trade time.
 */
public class CommericalInsuranceOrderModel {
    /**
     * The status is a two-character code, so tests must compare the exact text: "01" matches an
     * unpaid order, but "1" does not.
     */
    private String aae100;
    private String baz235;
    private String bkd104;
    private String bkd137;
    private String bkd102;
    private String bkd130;
    /**
     * The start and end are separate strings, and nothing checks that the start comes first.
     */
    private String aab050;
    private String bkd119;
    /**
     * The amount stays text, so summing orders means parsing it first; a null or malformed value
     * would fail at that point, not here.
     */
    private String bkd122;
    private String bkd116;
    /**
     * The trade time is stored apart from the start and end of cover, and nothing here derives one
     * from another.
     */
    private String aae036;

    public String getAae100() {
        return aae100;
    }

    public void setAae100(String aae100) {
        this.aae100 = aae100;
    }

    public String getBaz235() {
        return baz235;
    }

    public void setBaz235(String baz235) {
        this.baz235 = baz235;
    }

    public String getBkd104() {
        return bkd104;
    }

    public void setBkd104(String bkd104) {
        this.bkd104 = bkd104;
    }

    public String getBkd137() {
        return bkd137;
    }

    public void setBkd137(String bkd137) {
        this.bkd137 = bkd137;
    }

    public String getBkd102() {
        return bkd102;
    }

    public void setBkd102(String bkd102) {
        this.bkd102 = bkd102;
    }

    public String getBkd130() {
        return bkd130;
    }

    public void setBkd130(String bkd130) {
        this.bkd130 = bkd130;
    }

    public String getAab050() {
        return aab050;
    }

    public void setAab050(String aab050) {
        this.aab050 = aab050;
    }

    public String getBkd119() {
        return bkd119;
    }

    public void setBkd119(String bkd119) {
        this.bkd119 = bkd119;
    }

    public String getBkd122() {
        return bkd122;
    }

    public void setBkd122(String bkd122) {
        this.bkd122 = bkd122;
    }

    public String getBkd116() {
        return bkd116;
    }

    public void setBkd116(String bkd116) {
        this.bkd116 = bkd116;
    }

    public String getAae036() {
        return aae036;
    }

    public void setAae036(String aae036) {
        this.aae036 = aae036;
    }
}
