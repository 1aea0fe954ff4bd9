/*
 * Holds box data; c_seq is a String here, unlike the int c_seq in CardInfo.
 */
package com.jalrenix.v3.home.fragment.bean;

public class CardLatestBox {
    public String type;
    public int ranktype;
    public String session_key;
    public String c_seq;
    public String p_country;
}
