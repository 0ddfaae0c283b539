/*
 * Pairs an int message code with one ServerArrays; the no-arg constructor leaves the code at 0 and
 * serverArrays null.
 */
package com.code.superproxy.entity;

public class Message {
    private int message;
    private ServerArrays serverArrays;

    public Message() {
    }

    public int getMessage() {
        return this.message;
    }

    public ServerArrays getServerArrays() {
        return this.serverArrays;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setServerArrays(ServerArrays serverArray) {
        this.serverArrays = serverArray;
    }
}
