/*
 * Holds one row of a ranking list; every field, including rank, score and class number, is a
 * string.
 */
package com.jalrenix.v3.home.fragment.bean;

public class RatingItem {
    public String nationcode;
    public String shopname;
    public String webrate;
    public String s_seq;
    public String name;
    public String rank;
    public String score;
    public String class_no;
    public String class_name;
    public String class_num_30;
    public String c_seq;
    public String status;
}
