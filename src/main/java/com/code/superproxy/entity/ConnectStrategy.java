/*
 * Pairs an int tactics value with a list of TacticsConn entries, each of which holds a timeout and
 * a strategy type.
 */
package com.code.superproxy.entity;

import java.util.List;

public class ConnectStrategy {

    private int tactics;

    private List<TacticsConn> tacticsConn;

    public int getTactics() {
        return tactics;
    }

    public List<TacticsConn> getTacticsConn() {
        return tacticsConn;
    }

    public void setTactics(int tactics) {
        this.tactics = tactics;
    }

    public void setTacticsConn(List<TacticsConn> tacticsConn) {
        this.tacticsConn = tacticsConn;
    }

}
