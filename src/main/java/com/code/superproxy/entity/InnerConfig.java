/*
 * Holds one ad entry: its format, its placement string, an adv_scale weight used for ordering, and
 * a btnClose value.
 */
package com.code.superproxy.entity;

/**
 * 广告配置
 */
public class InnerConfig {

    private String adFormat;
    private String advPlace;
    private int adv_scale;
    private int btnClose;


    public String getAdFormat() {
        return adFormat;
    }

    public String getAdvPlace() {
        return advPlace;
    }

    public int getAdv_scale() {
        return adv_scale;
    }

    public int getBtnClose() {
        return btnClose;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setAdvPlace(String advPlace) {
        this.advPlace = advPlace;
    }

    public void setAdv_scale(int adv_scale) {
        this.adv_scale = adv_scale;
    }

    public void setBtnClose(int btnClose) {
        this.btnClose = btnClose;
    }

    /**
     * Strips the "ca-app-pub-" prefix from advPlace when present and prints the id, format and
     * scale. For example, "ca-app-pub-12/34" prints id='12/34', and a null advPlace prints
     * id='null'.
     */
    @Override
    public String toString() {
        String id = advPlace;
        if (id != null && id.startsWith("ca-app-pub-")) {
            id = id.substring("ca-app-pub-".length());
        }
        return "{id='" + id + "', type='" + adFormat + "', adv_scale='" + adv_scale + "'}";
    }
}
