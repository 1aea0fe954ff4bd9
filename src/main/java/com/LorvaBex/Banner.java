/*
 * Holds one banner's link, target and image URL as strings.
 */
package com.LorvaBex;

public class Banner {
    public Banner() {
    }
    public String link;
    public String target;
    public String image_url;
}
