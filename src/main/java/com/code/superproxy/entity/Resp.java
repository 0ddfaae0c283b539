/*
 * Top-level configuration response bundling ad configs, connection strategies, update info, and
 * several flags and int limits. Lists and updateMsg have no defaults and stay null until set, so
 * callers must check before iterating. Ints start at 0 and booleans at false. Getters return the
 * stored references directly, so a caller that changes a returned list changes this object's
 * state.
 */
package com.code.superproxy.entity;

import java.util.List;

public class Resp {

    private List<AdCfgs> adCfgs;
    private int bootUp;
    private List<ConnectStrategy> connectStrategy;
    private boolean isDarkList;
    private boolean overAd;
    private int overDeploy;
    private String preferentialLand;
    private boolean showSubscribe;
    private int supremeTime;
    private UpdateMsg updateMsg;
    private int utmostFlow;

    public List<AdCfgs> getAdCfgs() {
        return adCfgs;
    }

    public int getBootUp() {
        return bootUp;
    }

    public List<ConnectStrategy> getConnectStrategy() {
        return connectStrategy;
    }

    /**
     * This boolean getter uses the get prefix, as does getOverAd, while showSubscribe uses is.
     */
    public boolean getIsDarkList() {
        return isDarkList;
    }

    public boolean getOverAd() {
        return overAd;
    }

    public int getOverDeploy() {
        return overDeploy;
    }

    /**
     * Returns whatever string was set, or null if none was.
     */
    public String getPreferentialLand() {
        return preferentialLand;
    }

    public int getSupremeTime() {
        return supremeTime;
    }

    public UpdateMsg getUpdateMsg() {
        return updateMsg;
    }

    public int getUtmostFlow() {
        return utmostFlow;
    }

    public boolean isShowSubscribe() {
        return showSubscribe;
    }

    public void setAdCfgs(List<AdCfgs> adCfgs) {
        this.adCfgs = adCfgs;
    }

    public void setBootUp(int bootUp) {
        this.bootUp = bootUp;
    }

    public void setConnectStrategy(List<ConnectStrategy> strategyList) {
        connectStrategy = strategyList;
    }

    public void setIsDarkList(boolean darkList) {
        isDarkList = darkList;
    }

    public void setOverAd(boolean over) {
        overAd = over;
    }

    public void setOverDeploy(int deploy) {
        overDeploy = deploy;
    }

    public void setPreferentialLand(String land) {
        preferentialLand = land;
    }

    public void setShowSubscribe(boolean showSubscribe) {
        this.showSubscribe = showSubscribe;
    }

    public void setSupremeTime(int time) {
        supremeTime = time;
    }

    public void setUpdateMsg(UpdateMsg msg) {
        updateMsg = msg;
    }

    public void setUtmostFlow(int flow) {
        utmostFlow = flow;
    }
}
