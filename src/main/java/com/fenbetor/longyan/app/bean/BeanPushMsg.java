package com.fenbetor.longyan.app.bean;

/**
 * A push report (getPushReports): a head line and up to five message lines.
 */
public class BeanPushMsg {
    private String head;
    private String message1;
    private String message2;
    private String message3;
    private String message4;
    private String message5;

    public String getHead() {
        return head;
    }

    public String getMessage1() {
        return message1;
    }

    public String getMessage2() {
        return message2;
    }

    public String getMessage3() {
        return message3;
    }

    public String getMessage4() {
        return message4;
    }

    public String getMessage5() {
        return message5;
    }
}
