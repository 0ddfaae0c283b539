package com.code.superproxy.entity;

/**
 * Holds one timeout value and one strategy type for a ConnectStrategy list.
 */
public class TacticsConn {

    private int timeouts;
    private int typeStrategy;

    public int getTimeouts() {
        return timeouts;
    }

    public int getTypeStrategy() {
        return typeStrategy;
    }

    public void setTimeouts(int timeouts) {
        this.timeouts = timeouts;
    }

    public void setTypeStrategy(int typeStrategy) {
        this.typeStrategy = typeStrategy;
    }

}
