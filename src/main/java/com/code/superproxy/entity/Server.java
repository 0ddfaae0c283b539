/*
 * Describes one server with its connect value, ping time, country string, address, alias and list
 * of Node records. Everything here is plain state with no logic.
 */
package com.code.superproxy.entity;

import java.util.ArrayList;
import java.util.List;

public class Server {
    private int connect;
    /**
     * Starts empty, but setNoteList replaces the reference and accepts null. Because Node equality
     * uses only point, contains and remove on this list match by point.
     */
    private List<Node> noteList = new ArrayList<>();
    private int pingTime;
    private String remote_cou;
    private String vpIp;
    private String webAlias;

    public int getConnect() {
        return this.connect;
    }

    public List<Node> getNoteList() {
        return this.noteList;
    }

    public int getPingTime() {
        return this.pingTime;
    }

    public String getRemote_cou() {
        return this.remote_cou;
    }

    public String getVpIp() {
        return this.vpIp;
    }

    public String getWebAlias() {
        return this.webAlias;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }

    public void setNoteList(List<Node> list) {
        this.noteList = list;
    }

    public void setPingTime(int pingTime) {
        this.pingTime = pingTime;
    }

    public void setRemote_cou(String remote_cou) {
        this.remote_cou = remote_cou;
    }

    public void setVpIp(String vpIp) {
        this.vpIp = vpIp;
    }

    public void setWebAlias(String webAlias) {
        this.webAlias = webAlias;
    }
}
