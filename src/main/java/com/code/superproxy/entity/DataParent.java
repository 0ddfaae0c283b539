/*
 * Groups a country name with its list of ServerArrays, and reports an item type through the a_2
 * interface's getItemType.
 */
package com.code.superproxy.entity;

import f3.a_2;

import java.util.ArrayList;

public class DataParent implements a_2 {
    private String country;
    /**
     * Starts empty, but setServerArraysArrayList replaces the reference and accepts null.
     */
    private ArrayList<ServerArrays> serverArraysArrayList = new ArrayList<>();
    /**
     * Defaults to 0, so getItemType returns 0 until setType is called.
     */
    private int type = 0;

    public String getCountry() {
        return country;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public ArrayList<ServerArrays> getServerArraysArrayList() {
        return serverArraysArrayList;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setServerArraysArrayList(ArrayList<ServerArrays> list) {
        this.serverArraysArrayList = list;
    }

    public void setType(int type) {
        this.type = type;
    }
}
