/*
 * Holds one news entry: creation date, number, title and URL, all as strings.
 */
package com.jalrenix.v3.home.fragment.bean;

public class News {
    public String create_dt;
    public String num;
    public String title;
    public String url;
}
