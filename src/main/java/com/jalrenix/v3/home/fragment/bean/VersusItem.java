package com.jalrenix.v3.home.fragment.bean;

/**
 * Holds both nationcode and nationcodes; every field is a string, rank included.
 */
public class VersusItem {
    public String status;
    public String nationcode;
    public String name;
    public String class_name;
    public String class_num_30;
    public String shopname;
    public String s_seq;
    public String c_seq;
    public String webrate;
    public String rank;
    public String score;
    public String ranking;
    public String nationcodes;
}
