/*
 * Holds a code, a nation code and a list of News entries.
 */
package com.jalrenix.v3.home.fragment.bean;

import java.util.List;

public class MyNews {
    public String code;
    public String nationcode;
    public List<News> news;
}
