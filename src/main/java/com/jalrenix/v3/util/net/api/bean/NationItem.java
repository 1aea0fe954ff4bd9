/*
 * One nation list entry: code, name and isvcard, all kept as strings.
 */
package com.jalrenix.v3.util.net.api.bean;

public class NationItem {

    public String nationcode;
    public String nationname;
    public String isvcard;
}
