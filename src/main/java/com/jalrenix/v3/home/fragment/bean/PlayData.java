/*
 * Holds one play record: number, date, an int mark and a score string.
 */
package com.jalrenix.v3.home.fragment.bean;

public class PlayData {
    public String no;
    public String date;
    public int mark;
    public String score;
}
