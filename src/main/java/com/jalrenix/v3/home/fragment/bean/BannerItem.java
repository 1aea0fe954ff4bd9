/*
 * Holds one banner entry: an image address, a link and a target string.
 */
package com.jalrenix.v3.home.fragment.bean;

public class BannerItem {
    public String image_url;
    public String link;
    public String target;
}
