package com.code.superproxy.entity;

/**
 * Update notice holding a maximum app version, a force flag, a startApp int, a title and content
 * text.
 */
public class UpdateMsg {
    private int appVerMax;
    private boolean isForce;
    private int startApp;
    private String updateTitle;
    private String upgradeContent;

    public int getAppVerMax() {
        return this.appVerMax;
    }

    /**
     * This boolean getter uses the get prefix rather than is.
     */
    public boolean getIsForce() {
        return this.isForce;
    }

    public int getStartApp() {
        return this.startApp;
    }

    public String getUpdateTitle() {
        return this.updateTitle;
    }

    public String getUpgradeContent() {
        return this.upgradeContent;
    }

    public void setAppVerMax(int appVerMax) {
        this.appVerMax = appVerMax;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public void setStartApp(int startApp) {
        this.startApp = startApp;
    }

    /**
     * Title and content stay null until set, so display code must handle a missing title or body.
     */
    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }
}
