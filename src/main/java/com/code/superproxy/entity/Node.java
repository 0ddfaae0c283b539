/*
 * Holds one connection record: a point value, connection status and counter ints, and a long time.
 * Identity is defined by point alone.
 */
package com.code.superproxy.entity;

import java.util.Objects;

public class Node {
    private int connCoo;
    private int connectSta;
    private int point;
    private long times;

    /**
     * Only point is compared, so two Nodes with the same point but different times or status are
     * equal. In hash sets or List.indexOf and remove they count as one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return point == ((Node) obj).point;
    }

    public int getConnCoo() {
        return this.connCoo;
    }

    public int getConnectSta() {
        return this.connectSta;
    }

    public int getPoint() {
        return this.point;
    }

    public long getTimes() {
        return this.times;
    }

    /**
     * Hashes point alone so that it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.point);
    }


    public void setConnCoo(int connCoo) {
        this.connCoo = connCoo;
    }

    public void setConnectSta(int connectSta) {
        this.connectSta = connectSta;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
