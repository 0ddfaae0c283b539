/*
 * Response data holding a certificate URL and version, a list of pay strings and a list of
 * ServerArrays.
 */
package com.code.superproxy.entity;

import java.util.ArrayList;
import java.util.List;

public class DataResp {
    private String cert_url;
    private int cert_ver;
    private List<String> payArrays;
    /**
     * Starts as an empty list, so getServerArrays returns non-null unless null is passed to
     * setServerArrays. payArrays has no default and stays null until it is set.
     */
    private List<ServerArrays> serverArrays = new ArrayList<>();

    public String getCert_url() {
        return this.cert_url;
    }

    public int getCert_ver() {
        return this.cert_ver;
    }

    public List<String> getPayArrays() {
        return this.payArrays;
    }

    public List<ServerArrays> getServerArrays() {
        return this.serverArrays;
    }

    public void setCert_url(String cert_url) {
        this.cert_url = cert_url;
    }

    public void setCert_ver(int cert_ver) {
        this.cert_ver = cert_ver;
    }

    public void setPayArrays(List<String> list) {
        this.payArrays = list;
    }

    public void setServerArrays(List<ServerArrays> list) {
        this.serverArrays = list;
    }
}
