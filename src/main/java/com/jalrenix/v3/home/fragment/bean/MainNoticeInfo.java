/*
 * Holds a code and three int counts: news_cnt, itemshop_cnt and playnavion_cnt.
 */
package com.jalrenix.v3.home.fragment.bean;

public class MainNoticeInfo {
    public String code;
    public int news_cnt;
    public int itemshop_cnt;
    public int playnavion_cnt;
}
