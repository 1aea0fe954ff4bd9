/*
 * Describes one service entry: its store link, index, code, name, link, type and file paths. The
 * is_*, default_yn, isfree, isinappplay and hide_header flags are strings rather than booleans, so
 * callers compare text values.
 */
package com.jalrenix.v3.home.fragment.bean;

public class MyServiceList {
    public String android_app_store_link;
    public String contents_idx;
    public String contents_code;
    public String contents_name;
    public String contents_link;
    public String type;
    public String isfree;
    public String filepath;
    public String lbfilepath;
    public String isinappplay;
    public String is_auth;
    public String default_yn;
    public String is_new;
    public String is_event;
    public String is_hot;
    public String is_animation;
    public String hide_header;
}
