/*
 * One selectable server entry with its address, alias, cluster, city, area, country abbreviation,
 * port strings, password, ping and balance values. Entries are Serializable and order by ping
 * through Comparable, so sorting a list puts the lowest ping first.
 */
package com.code.superproxy.entity;

import java.io.Serializable;

public class ServerArrays implements Comparable<ServerArrays>, Serializable {
    private String alissServer;
    private String cityName;
    private String cluster;
    private String icon;
    /**
     * The three port fields are kept as raw strings; nothing here parses or checks them.
     */
    private String ikv_ports;
    private String otports;
    private String ownerName;
    /**
     * Stored as a plain field; because no field is transient, it is written out with the rest of
     * the object on serialization.
     */
    private String password;
    /**
     * The only field used by compareTo; it defaults to 0, so entries whose ping was never set sort
     * ahead of measured ones.
     */
    private int ping;
    private String privatePort;
    private int serBalance;
    private String serverAddress;
    private String serverArea;
    private String serverCouAbbr;
    private int vpValue;

    /**
     * Subtracts pings, so for 40 against 120 the result is -80 and the 40 entry comes first.
     * equals is not overridden, so a result of 0 does not make two entries equal.
     */
    @Override
    public int compareTo(ServerArrays serverArrays) {
        return ping - serverArrays.ping;
    }

    public String getAlissServer() {
        return alissServer;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCluster() {
        return cluster;
    }

    public String getIcon() {
        return icon;
    }

    public String getIkv_ports() {
        return ikv_ports;
    }

    public String getOtports() {
        return otports;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPassword() {
        return password;
    }

    public int getPing() {
        return ping;
    }

    public String getPrivatePort() {
        return privatePort;
    }

    public int getSerBalance() {
        return serBalance;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getServerArea() {
        return serverArea;
    }

    public String getServerCouAbbr() {
        return serverCouAbbr;
    }

    public int getVpValue() {
        return vpValue;
    }

    public void setAlissServer(String alissServer) {
        this.alissServer = alissServer;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIkv_ports(String ikv_ports) {
        this.ikv_ports = ikv_ports;
    }

    public void setOtports(String otports) {
        this.otports = otports;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public void setPrivatePort(String privatePort) {
        this.privatePort = privatePort;
    }

    public void setSerBalance(int serBalance) {
        this.serBalance = serBalance;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setServerArea(String serverArea) {
        this.serverArea = serverArea;
    }

    public void setServerCouAbbr(String serverCouAbbr) {
        this.serverCouAbbr = serverCouAbbr;
    }

    public void setVpValue(int vpValue) {
        this.vpValue = vpValue;
    }
}
