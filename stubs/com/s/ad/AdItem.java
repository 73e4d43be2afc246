package com.s.ad;

/** Stand-in for the ad service's offer: the ad stand-ins never make one. */
public class AdItem {
    public String id;
    public String title;
    public String linkUrl;
    public String iconUrl;
    public String iconPath;
}
