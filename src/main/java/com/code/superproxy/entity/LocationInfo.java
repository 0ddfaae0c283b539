package com.code.superproxy.entity;

/**
 * The location lookup's answer; loc is "latitude,longitude".
 */
public class LocationInfo {
    private String ip;
    private String city;
    private String region;
    private String country;
    /**
     * Split it on the comma: "48.85,2.35" gives latitude 48.85 and longitude 2.35.
     */
    private String loc;

    public String getIp() {
        return ip;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public String getLoc() {
        return loc;
    }
}
