/*
 * Holds a serializable stop flag together with a title, a message and a platform string, each
 * reached through a plain getter and setter with no checks.
 */
package com.fenbetor.longyan.app.bean;

import java.io.Serializable;

public class ServerStateEntity implements Serializable {
    private boolean isStop;
    private String stopTitle;
    private String stopMessage;
    private String platform;

    /**
     * The flag's getter is named isIsStop, and it returns false until setIsStop is called.
     */
    public boolean isIsStop() {
        return isStop;
    }

    public void setIsStop(boolean isStop) {
        this.isStop = isStop;
    }

    public String getStopTitle() {
        return stopTitle;
    }

    public void setStopTitle(String stopTitle) {
        this.stopTitle = stopTitle;
    }

    public String getStopMessage() {
        return stopMessage;
    }

    public void setStopMessage(String stopMessage) {
        this.stopMessage = stopMessage;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
