/*
 * Holds one ad location's list of InnerConfig entries, plus a close switch, and hands those
 * entries out in adv_scale order. getSortInnerConfigList builds a sorted copy of innerConfig on
 * its first call and caches it. getFirstWeightInnerConfig and getLessWeightInnerConfig then walk
 * that copy, so a caller can step from one entry to the next. setInnerConfig does not reset the
 * cache, so once the sorted copy exists, later sorted results still reflect the old list.
 */
package com.code.superproxy.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.AdvertTracker;

/**
 * 广告配置
 */
public class AdCfgs {

    private String advLocation;
    private List<InnerConfig> innerConfig;
    private boolean closeSwitch;
    /**
     * Compares two entries by adv_scale; for scales 5 and 9 it returns 9 - 5 = 4, which is
     * positive, so the entry with 9 sorts ahead of the one with 5.
     */
    public static int compareAdvScale(InnerConfig bean1, InnerConfig bean2) {
        return compareAdvScaleInner(bean1, bean2);
    }

    // Sorts by adv_scale, highest first
    private static int compareAdvScaleInner(InnerConfig bean1, InnerConfig bean2) {
        // A null argument makes the getter throw; the catch turns that into 0, so the pair counts
        // as equal.
        try {
            int scale1 = bean1.getAdv_scale();
            int scale2 = bean2.getAdv_scale();
            return scale2 - scale1;
        } catch (Exception ex) {
            return 0;
        }
    }
    /**
     * Sorted copy of innerConfig, null until the first call to getSortInnerConfigList, then reused
     * on every later call.
     */
    private List<InnerConfig> mSortedInnerConfigList;

    public String getAdvLocation() {
        return advLocation;
    }

    public boolean getCloseSwitch() {
        return closeSwitch;
    }

    public InnerConfig getFirstWeightInnerConfig() {
        return getLessWeightInnerConfig(null);
    }

    public List<InnerConfig> getInnerConfig() {
        return innerConfig;
    }

    /**
     * Returns the entry after current in sorted order. It returns null when the list is empty or
     * current is the last entry, and the first entry when current is null or not in the list.
     * indexOf relies on InnerConfig equality, which is not overridden, so current must be the same
     * object, not an equal copy. With scales [9, 5, 2], passing the 5 entry gives the 2 entry, and
     * passing the 2 entry gives null.
     */
    public InnerConfig getLessWeightInnerConfig(InnerConfig current) {
        if (innerConfig == null || innerConfig.isEmpty()) {
            return null;
        }
        List<InnerConfig> sortedList = getSortInnerConfigList();
        if (sortedList == null || sortedList.isEmpty()) {
            return null;
        }

        if (current != null) {
            int index = sortedList.indexOf(current);
            if (index != -1) {
                if (index == sortedList.size() - 1) {
                    return null;
                } else {
                    return sortedList.get(index + 1);
                }
            } else {
                return sortedList.get(0);
            }
        } else {
            return sortedList.get(0);
        }
    }

    public List<InnerConfig> getSortInnerConfigList() {
        if (innerConfig == null || innerConfig.isEmpty()) {
            return null;
        }
        // The copy is sorted so that innerConfig keeps its own order, which getTypeInfo depends
        // on; the order itself comes from AdvertTracker.ADV_SCALE_COMPARATOR.
        if (mSortedInnerConfigList == null) {
            mSortedInnerConfigList = new ArrayList<>();
            mSortedInnerConfigList.addAll(innerConfig);
            Collections.sort(mSortedInnerConfigList, AdvertTracker.ADV_SCALE_COMPARATOR);
        }
        return mSortedInnerConfigList;
    }

    /**
     * Reads the first entry of the unsorted list, not the highest-scaled one.
     */
    public InnerConfig getTypeInfo() {
        if (innerConfig != null && !innerConfig.isEmpty()) {
            return innerConfig.get(0);
        }
        return null;
    }

    public boolean isInnerConfigEmpty() {
        return innerConfig == null || innerConfig.isEmpty();
    }

    public void setAdvLocation(String advLocation) {
        this.advLocation = advLocation;
    }

    public void setCloseSwitch(boolean closeSwitch) {
        this.closeSwitch = closeSwitch;
    }

    public void setInnerConfig(List<InnerConfig> innerConfig) {
        this.innerConfig = innerConfig;
    }
}
