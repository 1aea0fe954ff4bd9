/*
 * Holds one key string and its matching value string for the latest-ten data.
 */
package com.jalrenix.v3.home.fragment.bean;

public class CardLatest10Data {
    public String latest10DataKey;
    public String latest10DataVal;
}
