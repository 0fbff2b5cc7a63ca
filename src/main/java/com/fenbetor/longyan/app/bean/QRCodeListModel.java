package com.fenbetor.longyan.app.bean;

/**
 * One of the user's electronic cards and codes (queryQrCodeList): its type and its page.
 */
public class QRCodeListModel {
    private int type;
    private String name;
    private String url;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
